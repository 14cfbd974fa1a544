/*
 * Base class for the app's fragments. It gives each fragment a callback id, stores the host
 * activity as context before asking the subclass to build its screen in setUpScreen, and passes
 * that id to FeedManager.removeCallBacks when the view is destroyed. setupAppBar attaches an app
 * bar listener that switches the toolbar between transparent and solid as it scrolls, and tracks
 * the expanded or collapsed state. isAppBarCollapsed and setExpanded answer scroll callbacks from
 * that same app bar. setupAppBar reads rootView and context, so it has to run once both are set,
 * that is from setUpScreen on.
 */
package com.sybezo.tvtimes.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melmenix.library.ScrollFeedbackRecyclerView;
import com.library.managers.FeedManager;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.sybezo.tvtimes.R;
import com.sybezo.tvtimes.activity.BaseActivity;
import com.sybezo.tvtimes.activity.MainActivity;

public abstract class BaseFragment
  extends Fragment
  implements ScrollFeedbackRecyclerView.Callbacks
{
  Context context;
  /**
   * Starts at -1 and becomes the fragment's hashCode() in onCreate. CategorySearchFragment passes
   * the same hashCode() as the task id of its feed requests, so onDestroyView refers to them by
   * this value.
   */
  int callbackId = -1;
  View rootView;
  Toolbar toolbar;
  final String simpleName = getClass().getSimpleName();
  
  private AppBarLayout appBarLayout;
  private BaseActivity.AppBarState appBarState = BaseActivity.AppBarState.EXPANDED;
  /**
   * True while the toolbar is transparent and false once it has been made solid, so the listener
   * resets the colour only once each time the bar leaves the solid state.
   */
  private boolean toolbarTinted = true;
  
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    this.callbackId = hashCode();
    setHasOptionsMenu(true);
  }
  
  protected abstract void setUpScreen();
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState){
    super.onActivityCreated(savedInstanceState);
    // Context is assigned before setUpScreen because subclass setup and setupAppBar both read it.
    this.context = getActivity();
    ColombiaAdManager.create(this.context);
    setUpScreen();
  }
  
  @Override
  public void onDestroyView(){
    FeedManager.getInstance().removeCallBacks(this.callbackId);
    super.onDestroyView();
  }
  
  final void setupAppBar(){
    this.toolbar = ((Toolbar)this.rootView.findViewById(R.id.toolbar));
    int[] actionBarSizeAttr = { android.R.attr.actionBarSize };
    // The toolbar gets a solid colour once the collapsing area shrinks to the action bar height plus a margin.
    TypedArray styledAttributes = this.context.getTheme().obtainStyledAttributes(actionBarSizeAttr);
    final int solidThreshold = 20 + (int)styledAttributes.getDimension(0, 0.0F);
    styledAttributes.recycle();
    new StringBuilder().append(solidThreshold);
    this.appBarLayout = ((AppBarLayout)this.rootView.findViewById(R.id.appbar_layout));
    final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)this.rootView.findViewById(R.id.collapsible_toolbar);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the app bar spans the full width and takes
    // the height of its content.
    final CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-1, -2);
    if (this.appBarLayout != null) {
      this.appBarLayout.setLayoutParams(layoutParams);
      this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
        {
          // Offset 0 means fully expanded, and an offset whose magnitude reaches
          // getTotalScrollRange means fully collapsed. Any offset in between keeps the previous
          // state.
          if (verticalOffset == 0) {
            appBarState = BaseActivity.AppBarState.EXPANDED;
          } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            appBarState = BaseActivity.AppBarState.COLLAPSED;
          }
          // Visible height is the collapsing toolbar height plus the offset, which is negative
          // while scrolled. For example, with height 600 px and solidThreshold = 188 px, an offset
          // of -420 gives 180, which is within solidThreshold, so the toolbar turns solid once the
          // state is COLLAPSED.
          if ((verticalOffset + collapsingToolbar.getHeight() <= solidThreshold) && (appBarState.equals(BaseActivity.AppBarState.COLLAPSED))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            toolbarTinted = false;
          } else if (!toolbarTinted) {
            // Leaving the solid condition makes the toolbar transparent again and forces the state
            // back to EXPANDED, even if the bar is still partly scrolled.
            appBarState = BaseActivity.AppBarState.EXPANDED;
            toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            toolbarTinted = true;
          }
        }
      });
    }
  }
  
  final void setActivityTitle(String title)
  {
    ((BaseActivity)getActivity()).setToolbarTitle(title);
  }
  
  static void setToolbarTitle(Toolbar toolbar, String title)
  {
    // The built-in title is cleared so it does not show twice beside the custom title view. If the
    // toolbar has no R.id.toolbar_title view, findViewById returns null, setText throws, and the
    // title falls back to the toolbar's own.
    if (toolbar != null) {
      toolbar.setTitle("");
      try
      {
        TextView titleView = (TextView)toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(title);
      }
      catch (Exception e)
      {
        toolbar.setTitle(title);
        e.printStackTrace();
      }
    }
  }
  
  /**
   * The host must be a MainActivity and itemId must exist in its navigation menu, otherwise this
   * throws.
   */
  final void checkNavigationItem(int itemId)
  {
    ((MainActivity)getActivity()).navigationView.getMenu().findItem(itemId).setChecked(true);
  }
  
  @Override
  public boolean isAppBarCollapsed()
  {
    // Collapsed means the app bar's bottom edge, its y plus its height truncated to int, sits
    // exactly at the toolbar height. For example, with height 600 and a toolbar of 168 this is
    // true only at y = -432. It is false when no app bar was found.
    return (this.appBarLayout != null) && ((int)(this.appBarLayout.getY() + this.appBarLayout.getHeight()) == this.toolbar.getHeight());
  }
  
  @Override
  public void setExpanded(boolean expanded)
  {
    if (this.appBarLayout != null) {
      // The false argument applies the change without animation.
      this.appBarLayout.setExpanded(expanded, false);
    }
  }
}
