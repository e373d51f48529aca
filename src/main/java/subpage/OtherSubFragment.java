package subpage;

import com.galvovex.qujing.subscribe.ui.SubListFragmentNew;

/**
 * The "订阅" tab of SubListTabBarFragment: the subscription list (SubListFragmentNew) under the
 * name the tab bar uses. It reads the same arguments as the tab beside it ("column",
 * "fragmentIndex", "isHomeScroll").
 */
public class OtherSubFragment extends SubListFragmentNew {
}
