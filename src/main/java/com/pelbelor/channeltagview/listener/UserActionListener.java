package com.pelbelor.channeltagview.listener;

import android.view.View;

import com.pelbelor.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

/**
 * Callbacks for the channel tag view. In each callback, the first list holds the selected channels
 * and the second holds the unselected ones. onMoved receives only the selected list, after it has
 * been reordered.
 */
public interface UserActionListener {
	/**
	 * 标签点击后调用
	 * @param i position
	 * @param view view
	 * @param list 已选频道
	 * @param otherChannelList 未选频道
	 */
	void onClicked(int i, View view,
                   ArrayList<ChannelItem> list, ArrayList<ChannelItem> otherChannelList);

	/**
	 * 标签长按滑动结束后调用(拖拽滑动)
	 * @param updateList 排序后的选中频道
	 */
	void onMoved(int position1, int position2,ArrayList<ChannelItem> updateList);

	/**
	 * 标签滑动删除/新增(滑动)
	 * @param i position
	 * @param view view
	 * @param list 已选频道
	 * @param otherChannelList 未选频道
	 */
	void onSwiped(int i, View view,
                  ArrayList<ChannelItem> list, ArrayList<ChannelItem> otherChannelList);
}
