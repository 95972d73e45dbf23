/*
 * Feeds a grid of service cells from a list. With all set, every service gets a cell. Otherwise
 * getCount caps the grid at 10, and getView turns cell 9 into a "更多" cell when there are more than
 * 10 services. Taps on any cell, the "更多" one included, go to the one listener with the adapter
 * and the position.
 */
package cmj.app_square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 便民服务格子. Not all: at most 10 cells, and with more than 10 services cell 9 is "更多".
 */
public class ServiceAdapter extends BaseAdapter {
    private final boolean all;
    private final ArrayList<GetServiceListResult> data;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ServiceAdapter adapter, int position);
    }

    public ServiceAdapter(boolean all, ArrayList<GetServiceListResult> data) {
        this.all = all;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, 14 services give 14 cells with all set and 10 without it, while 6 services
        // give 6 either way.
        return all ? data.size() : Math.min(data.size(), 10);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given. The click listener is set again on every
        // bind, so it carries the current position.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.square_layout_icon_item, parent, false);
        TextView title = view.findViewById(R.id.mTextView);
        ImageView image = view.findViewById(R.id.mImageView);
        // Position 9 is the tenth and last cell when the grid is capped. With exactly 10 services
        // it still shows the tenth service.
        if (!all && position == 9 && data.size() > 10) {
            title.setText("更多");
            image.setImageResource(R.drawable.square_service_more);
        } else {
            title.setText(data.get(position).title);
            GlideAppUtil.glide(parent.getContext(), data.get(position).img, image, GlideAppUtil.DEFULT_TYPE.SQUARE);
        }
        view.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, position);
        });
        return view;
    }
}
