package com.lanvizo.artedu.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanvizo.artedu.fragment.FastBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承自{@link FragmentPagerAdapter}
 *
 */
public abstract class MinOffsetPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Parallel to fragments: entry i is the title of page i. It needs at least as many entries as
	 * there are fragments, or getPageTitle throws.
	 */
	private String[] mTitles;
	
	/**
	 * Filled by the constructors as a separate copy, so later changes to the caller's list are not
	 * seen.
	 */
	private ArrayList<Fragment> fragments=new ArrayList<Fragment>();

	private DataSetObserver mViewPagerObserver;

	/**
	 * Constant indicating that the pagerAdapter is unable to determine the {@link Fragment}'s position in the
	 * pagerAdapter.
	 */
	public static final int POSITION_NONE = -2;
	/**
	 * Constant indicating that the position of the {@link Fragment} in the pagerAdapter does not change.
	 */
	public static final int POSITION_UNCHANGED = -1;

	private final DataSetObservable mObservable = new DataSetObservable();

	/**
	 * Gives every page an empty title.
	 */
	public MinOffsetPagerAdapter(FragmentManager fm, ArrayList<FastBaseFragment> fragments) {
		super(fm);
        this.fragments.addAll(fragments);
        mTitles=new String[fragments.size()];
		for(int i=0;i<fragments.size();i++)
		mTitles[i]="";
	}
	
	public MinOffsetPagerAdapter(FragmentManager fm, List<? extends Fragment> mFragments, String[] mTitles) {
		super(fm);
        this.fragments.addAll(mFragments);
		// Stored by reference, not copied; a null array makes getPageTitle throw.
		this.mTitles = mTitles;
		
	}
	
	/**
	 * FragmentPagerAdapter calls getItem from its own instantiateItem, which this class replaces.
	 * A subclass must therefore call getItem itself for it to be used.
	 */
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
    @Override  
    public CharSequence getPageTitle(int position) {  
        return mTitles[position];  
    } 
	
	
	/**
	 * Determines whether the the object contains the {@link View} specified in the associated view.
	 * 
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	@Override
	public abstract boolean isViewFromObject(View view, Object object);

	@SuppressWarnings("javadoc")
	@Override
	public void startUpdate(ViewGroup container) {
		// Each ViewGroup callback forwards to its deprecated View overload, so a subclass may
		// override either form. instantiateItem and destroyItem throw unless one of their forms is
		// overridden.
		startUpdate((View) container);
	}

	@SuppressWarnings({ "javadoc", "deprecation" })
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((View) container, position);
	}

	@SuppressWarnings({ "javadoc", "deprecation" })
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem((View) container, position, object);
	}

	@SuppressWarnings({ "javadoc", "deprecation" })
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		setPrimaryItem((View) container, position, object);
	}

	@SuppressWarnings("javadoc")
	@Override
	public void finishUpdate(ViewGroup container) {
		finishUpdate((View) container);
	}

	/**
	 * Does nothing.
	 * 
	 * @param container
	 *            the view to use to start the transaction.
	 */
	@Override
	@Deprecated
	public void startUpdate(View container) {
	}

	
/**
	 * Not supported; subclasses must override it.
	 * 
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View ,int)
	 */
	@Override
	@Deprecated
	public Object instantiateItem(View container, int position) {
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}

	/**
	 * Not supported; subclasses must override it.
	 * 
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View , int, java.lang.Object)
	 */
	@Override
	@Deprecated
	public void destroyItem(View container, int position, Object object) {
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}

	/**
	 * Does nothing.
	 * 
	 * @see android.support.v4.view.PagerAdapter#setPrimaryItem(android.view.View, int, java.lang.Object)
	 */
	@Override
	@Deprecated
	public void setPrimaryItem(View container, int position, Object object) {
	}

	/**
	 * Does nothing.
	 * 
	 * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.View)
	 */
	@Override
	@Deprecated
	public void finishUpdate(View container) {
	}

	/**
	 * Does nothing. Not used by {@link MinOffsetPagerAdapter}.
	 * 
	 * @see android.support.v4.view.PagerAdapter#saveState()
	 */
	@Override
	public Parcelable saveState() {
		// No page state is saved, and restoreState ignores what it receives.
		return null;
	}

	/**
	 * Does nothing. Not used by {@link MinOffsetPagerAdapter}.
	 * 
	 * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable, java.lang.ClassLoader)
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Always returns {@link #POSITION_UNCHANGED}.
	 * 
	 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
	 */
	@Override
	public int getItemPosition(Object object) {
		// Pages are never reported as moved or removed, so notifyDataSetChanged does not recreate
		// existing pages.
		return POSITION_UNCHANGED;
	}

	/**
	 * Notifies the view pager observer and the registered observers that the data set has changed.
	 * 
	 * @see android.support.v4.view.PagerAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {
		// This lock pairs with setViewPagerObserver so the field is read under the same monitor it
		// is written under. The callback runs while the lock is held; the other observers are
		// notified after it is released.
		synchronized (this) {
			if (mViewPagerObserver != null) {
				mViewPagerObserver.onChanged();
			}
		}
		mObservable.notifyChanged();
	}

	/**
	 * Register an observer to be notified of data set changes.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Uses this class's own observable, so these observers are notified only by this class's
		// notifyDataSetChanged.
		mObservable.registerObserver(observer);
	}

	/**
	 * Unregister an observer to be notified of data set changes.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	/**
	 * Sets the {@link DataSetObserver} notified when the data set has changed.
	 * 
	 * @param listener
	 *            the listening observer.
	 */
	public void setViewPagerObserver(DataSetObserver listener) {
		synchronized (this) {
			mViewPagerObserver = listener;
		}
	}

	/**
	 * Returns the default float page width of the {@link Fragment}. Constant value of 1.f.
	 * 
	 * @see android.support.v4.view.PagerAdapter#getPageWidth(int)
	 */
	@Override
	public float getPageWidth(int position) {
		return 1.f;
	}

}
