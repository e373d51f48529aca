package view;

/**
 * The reader's own tips with replies, as MySourceReplyFragment shows them: the same view as
 * optionalFragmentsB.ReplyListView.
 */
public interface ReplyView extends optionalFragmentsB.ReplyListView {
}
