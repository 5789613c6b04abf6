package shared.app.core.helper.base.callback;

import com.youth.banner.listener.OnPageChangeListener;

/** A screen that follows its banner's pages. */
public interface ActivityCallback extends OnPageChangeListener {
}
