/*
 * Declares the abstract page adapter that a pager uses to build, show and remove page objects and
 * to learn about data changes. Each ViewGroup overload casts its container to View and delegates
 * to the matching deprecated View overload. A subclass must therefore override one of the two
 * overloads of instantiateItem and of destroyItem, or the View overload throws.
 * notifyDataSetChanged first tells the single observer held by the package, then every observer
 * registered through the public methods.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerItemAdapter {

    /**
     * The one observer set through setDataSetObserver; it is read and written only while holding
     * this object's lock.
     */
    private DataSetObserver observer;

    @Deprecated
    public void startUpdate(final View container) {
    }

    public void startUpdate(final ViewGroup container) {
        startUpdate((View) container);
    }

    @Deprecated
    public Object instantiateItem(final View container, final int position) {
        // This is reached when neither overload is overridden, because the ViewGroup overload
        // delegates here.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(final ViewGroup container, final int position) {
        return instantiateItem((View) container, position);
    }

    @Deprecated
    public void destroyItem(final View container, final int position, final Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        destroyItem((View) container, position, object);
    }

    @Deprecated
    public void setPrimaryItem(final View container, final int position, final Object object) {
    }

    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        setPrimaryItem((View) container, position, object);
    }

    @Deprecated
    public void finishUpdate(final View container) {
    }

    public void finishUpdate(final ViewGroup container) {
        finishUpdate((View) container);
    }

    public abstract int getCount();

    /**
     * Checks whether the given view belongs to the given page object.
     */
    public abstract boolean isViewFromObject(final View view, final Object object);

    public int getItemPosition(final Object object) {
        // Returns -1 for every object unless a subclass overrides this.
        return -1;
    }

    public float getPageWidth(final int position) {
        // A width of 1 for every position unless overridden.
        return 1f;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(final Parcelable state, final ClassLoader loader) {
    }

    public void notifyDataSetChanged() {
        // The lock keeps setDataSetObserver from swapping the observer between the null check and
        // the onChanged call.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        // This runs outside the lock, after the single observer has been told.
        observable.notifyChanged();
    }

    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(final DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(final DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    void setDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
