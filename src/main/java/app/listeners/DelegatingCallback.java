package app.listeners;

import androidx.drawerlayout.widget.DrawerLayout;
import app.databinding.DrawerLayoutBinding;

/**
 * The home drawer's listener: ClickDispatcher case 1 stops the home content scrolling as the drawer opens; closing it lets the content scroll again.
 */
public final class DelegatingCallback extends DrawerLayout.SimpleDrawerListener {
    public final DrawerLayoutBinding source;

    public DelegatingCallback(final DrawerLayoutBinding source) {
        this.source = source;
    }

    @Override
    public final void onDrawerClosed(android.view.View drawerView) {
        ((com.velradex.love.letter.maker.CustomScrollView) source.mainOptions.subBgNavigation).setEnableScrolling(true);
    }
}
