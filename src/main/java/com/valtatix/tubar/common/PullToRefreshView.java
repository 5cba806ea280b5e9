package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatix.tubar.R;

/**
 * Vertical container: a refresh header on top (hidden above the view by a negative top margin),
 * the content child from the layout (a GridView or ListView) and a load-more footer at the bottom.
 * Pulling the content down at its top past the header height and releasing starts a header
 * refresh; showing the content's last item starts a footer refresh (load more), once until
 * onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	private View headerView;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private TextView headerText;
	private int headerHeight;

	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;

	private View contentView;
	private AdapterView<?> adapterView;

	private HeaderRefreshListener headerRefreshListener;
	private FooterRefreshListener footerRefreshListener;

	private boolean headerRefreshing;
	private boolean footerRefreshing;
	private boolean noMoreData;
	private boolean pulling;
	private float lastY;
	private final int touchSlop;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		addHeaderView();
	}

	private void addHeaderView() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first child after the header is the content. It takes the height the header and the
		// footer leave.
		if (getChildCount() > 1) {
			contentView = getChildAt(1);
			LayoutParams params = (LayoutParams) contentView.getLayoutParams();
			params.height = 0;
			params.weight = 1;
			contentView.setLayoutParams(params);
			if (contentView instanceof AdapterView) {
				adapterView = (AdapterView<?>) contentView;
			}
			if (contentView instanceof AbsListView) {
				((AbsListView) contentView).setOnScrollListener(new LoadMoreScrollListener());
			}
		}
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_footer, this, false);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerView.setVisibility(GONE);
		addView(footerView);
	}

	public void setOnRefreshListener(HeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setOnLoadMoreListener(FooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	/** Shows the header refreshing and calls the header listener. */
	public void startRefresh() {
		headerRefreshing = true;
		setHeaderTopMargin(0);
		headerImage.setVisibility(GONE);
		headerProgress.setVisibility(VISIBLE);
		headerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	/** Hides the header again. New data came in, so loading more is possible again. */
	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		resetHeader();
		noMoreData = false;
		footerRefreshing = false;
		footerView.setVisibility(GONE);
	}

	/**
	 * Ends a load more. hasMore false shows the "no more" footer (as onNoMoreData), true hides the
	 * footer and lets the next end of the content load more again.
	 */
	public void onFooterRefreshComplete(boolean hasMore) {
		footerRefreshing = false;
		if (hasMore) {
			footerView.setVisibility(GONE);
		} else {
			onNoMoreData();
		}
	}

	/** Ends a load more with the "no more" footer; no more loads until the next header refresh. */
	public void onNoMoreData() {
		footerRefreshing = false;
		noMoreData = true;
		footerProgress.setVisibility(GONE);
		footerText.setText(R.string.finished_data);
		footerView.setVisibility(VISIBLE);
	}

	private void startLoadMore() {
		footerRefreshing = true;
		footerProgress.setVisibility(VISIBLE);
		footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		footerView.setVisibility(VISIBLE);
		footerRefreshListener.onFooterRefresh(this);
	}

	private void resetHeader() {
		setHeaderTopMargin(-headerHeight);
		headerProgress.setVisibility(GONE);
		headerImage.setVisibility(VISIBLE);
		headerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		headerText.setText(R.string.pull_to_refresh_pull_label);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	/** True when the content shows its first item at its top edge (or has nothing to scroll). */
	private boolean isContentAtTop() {
		if (adapterView != null) {
			if (adapterView.getChildCount() == 0) {
				return true;
			}
			return adapterView.getFirstVisiblePosition() == 0
					&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
		}
		return contentView == null || contentView.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getRawY() - lastY;
				if (!headerRefreshing && headerRefreshListener != null && dy > touchSlop
						&& isContentAtTop()) {
					lastY = ev.getRawY();
					pulling = true;
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pulling) {
					float dy = event.getRawY() - lastY;
					lastY = event.getRawY();
					// Half the finger's movement, so the header follows with some resistance.
					int topMargin = Math.max(-headerHeight, getHeaderTopMargin() + (int) (dy / 2));
					setHeaderTopMargin(topMargin);
					if (topMargin >= 0) {
						headerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
						headerText.setText(R.string.pull_to_refresh_release_label);
					} else {
						headerImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
						headerText.setText(R.string.pull_to_refresh_pull_label);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if (getHeaderTopMargin() >= 0) {
						startRefresh();
					} else {
						resetHeader();
					}
					return true;
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	/** Starts a load more when the content's last item comes into view. */
	private class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
					&& footerRefreshListener != null && !footerRefreshing && !noMoreData
					&& !headerRefreshing) {
				startLoadMore();
			}
		}
	}
}
