/*
 * Supplies pages to a ViewPager from two parallel lists, fragments and titles, which addFragment
 * appends together so index i pairs a fragment with its title. The mode passed in changes where
 * the page count comes from (fragments in mode 0, titles otherwise) and whether adding a page
 * notifies the pager at once; in other modes the pager sees new pages only after
 * notifyDataSetChanged is called elsewhere.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter
        extends FragmentStatePagerAdapter {

    public final ArrayList fragments;
    public final ArrayList titles;
    public final int mode;

    public TabPagerAdapter(final FragmentManager fragmentManager, final int mode) {
        super(fragmentManager);
        this.mode = mode;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        // No mode adds anything here; every call goes on to the superclass.
        switch (this.mode) {
            case 1: {
                break;
            }
        }
        super.destroyItem(viewGroup, n, o);
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0: {
                return this.fragments.size();
            }
            default: {
                return this.titles.size();
            }
        }
    }

    @Override
    public final int getItemPosition(final Object o) {
        // -2 is POSITION_NONE, so each notifyDataSetChanged makes the pager drop and recreate
        // every page instead of keeping the existing fragments.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(final int i) {
        switch (this.mode) {
            case 0: {
                return (CharSequence) this.titles.get(i);
            }
            default: {
                return (CharSequence) this.titles.get(i);
            }
        }
    }

    @Override
    public final Fragment getItem(final int i) {
        // Reads fragments in every mode, even where getCount counts titles; both lists grow
        // together in addFragment.
        return (Fragment) this.fragments.get(i);
    }

    public final void addFragment(final Fragment fragment, final String s) {
        switch (this.mode) {
            case 0: {
                this.fragments.add(fragment);
                this.titles.add(s);
                // Only mode 0 calls notifyDataSetChanged() after adding. Other modes append silently.
                this.notifyDataSetChanged();
                break;
            }
            default: {
                try {
                    this.fragments.add(fragment);
                    this.titles.add(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
