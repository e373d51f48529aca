package looppager;

import java.io.Serializable;

public class LoopViewHolder implements Serializable {
}
