/*
 * List adapter that shows each PublicBeen record as a row with its street name, review state and
 * time range. updateListView swaps in a new list and refreshes the view. Rows are inflated once,
 * and their three TextViews are cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookups.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.benzhanzidonghua.HuanCun;
import com.example.administrator.benzhanzidonghua.R;
import com.pelvetec.javabeen.PublicBeen;

import java.util.List;

public class TiBaoChuXueXXAdapter extends BaseAdapter {
    private Context context;
    private List<PublicBeen> list;
    private HuanCun hc;

    public TiBaoChuXueXXAdapter(Context context, List<PublicBeen> list) {
        this.context = context;
        this.list = list;
        this.hc = new HuanCun(context);
    }

    public void updateListView(List<PublicBeen> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers read records from the list they
        // passed in, not through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chuxuelishijiluadapter_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.XX_Name);
            holder.time = (TextView) convertView.findViewById(R.id.XX_time);
            holder.SH_State = (TextView) convertView.findViewById(R.id.SH_State);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty street name shows the fallback label 无名路 instead of a blank.
        if (list.get(position).getStreetName().equals("")) {
            holder.name.setText("无名路");
        } else {
            holder.name.setText(list.get(position).getStreetName());
        }

        // State codes map "0" to 驳回, "1" to 未审核 and "2" to 已通过. Any other value clears the text,
        // which also removes a label left on a recycled row.
        if (list.get(position).getShenHeState().equals("0")) {
            holder.SH_State.setText("驳回");
        } else if (list.get(position).getShenHeState().equals("1")) {
            holder.SH_State.setText("未审核");
        } else if (list.get(position).getShenHeState().equals("2")) {
            holder.SH_State.setText("已通过");
        } else {
            holder.SH_State.setText("");
        }


        // Start and end are joined by 至, so start A and end B display as A至B.
        holder.time.setText(list.get(position).getStartTime() + "至" + list.get(position).getENDTime());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView SH_State;

    }
}
