package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.s_2;

import java.util.ArrayList;

/**
 * Keeps fragments and titles in two parallel lists. Index i in one pairs with index i in the
 * other, so the two must always be appended together.
 */
public final class TabPagerAdapter
        extends q0_2 {

    public final ArrayList fragments;
    public final ArrayList titles;
    public final int mode;

    public TabPagerAdapter(final l0_2 fragmentManager, final int mode) {
        super(fragmentManager);
        this.mode = mode;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final void a(final ViewGroup viewGroup, final int n, final Object o) {
        // The mode check has no effect. Every call is passed on to the superclass.
        switch (this.mode) {
            case 1: {
                break;
            }
        }
        super.a(viewGroup, n, o);
    }

    @Override
    public final int c() {
        // Mode 0 counts fragments. Other modes count titles, which grow in step with fragments
        // through addFragment.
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
    public final int d() {
        // Always -2, whatever object is passed.
        return -2;
    }

    @Override
    public final CharSequence e(final int i) {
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
    public final s_2 n(final int i) {
        return (s_2) this.fragments.get(i);
    }

    public final void addFragment(final s_2 fragment, final String s) {
        switch (this.mode) {
            case 0: {
                this.fragments.add(fragment);
                this.titles.add(s);
                // Only mode 0 calls h() after adding. Other modes append silently.
                this.h();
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
