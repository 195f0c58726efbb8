/*
 * Fills one list row per CityManagerTask with a sentence about which department uploaded which
 * kind of problem, plus the upload time; for example, department "A" and type "B" give
 * "A上传了一个B问题". getView inflates the row layout only when no recycled view is passed in. It keeps
 * the two TextViews in a ViewHolder stored as the view's tag, so recycled rows skip the lookups.
 * The row count follows the list passed to the constructor, which is kept by reference.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dto.CityManagerTask;
import com.example.administrator.benzhanzidonghua.HuanCun;
import com.example.administrator.benzhanzidonghua.R;

import java.util.List;

public class BuJianLieBiaoAdapter extends BaseAdapter {
    /*
    * 上下文
    * */

    private Context context;
    /*
    * 列表数据
    * */
    private List<CityManagerTask> list;

    private HuanCun hc;

    /*
   * 构造初始化
   * */

    public BuJianLieBiaoAdapter(Context context, List<CityManagerTask> list) {
        this.context = context;
        this.list = list;
        hc = new HuanCun(context);
    }

    @Override
    public int getCount() {
        // Size is read on every call, so the task list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no row to reuse, so a new one is inflated; otherwise the
        // holder saved in its tag is used again.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater from = LayoutInflater.from(context);
            view = from.inflate(
                    R.layout.bujianliebiaoadapter_layout,
                    null, false);
            // 获取布局中的textView
            holder.Type = (TextView) view.findViewById(R.id.BuJianLieBiaoAdapter_TYPE);
            holder.Time = (TextView) view.findViewById(R.id.BuJianLieBiaoAdapter_ctime);
            // 将holder存放到view中
            view.setTag(holder);
        } else {
            // 从复用的view中取出holder
            holder = (ViewHolder) view.getTag();
        }
            /*
            * 问题类型
            * */
        if (!(list.get(i).getCuserdepartmentname() == null) && !(list.get(i).getComponentstypename() == null)) {
            //上传部门
            holder.Type.setText(list.get(i).getCuserdepartmentname() + "上传了一个" + list.get(i).getComponentstypename() + "问题");
        } else if (!(list.get(i).getComponentstypename() == null) & (list.get(i).getCuserdepartmentname() == null)) {
            // Only the type name is known, so it is shown alone.
            holder.Type.setText(list.get(i).getComponentstypename());
        } else if ((list.get(i).getComponentstypename() == null) & !(list.get(i).getCuserdepartmentname() == null)) {
            // Only the department is known; department "A" yields "A上传了一个问题".
            holder.Type.setText(list.get(i).getCuserdepartmentname() + "上传了一个问题");
        } else {
            // Neither name is present; the text is cleared so that a recycled row does not keep
            // the previous task's text.
            holder.Type.setText("");
        }
            /*
            * 上传时间
            */
        if (!(list.get(i).getCtime() == null)) {
            holder.Time.setText(list.get(i).getCtime());
        } else {
            // Cleared for the same reason when the task has no time.
            holder.Time.setText("");
        }
        return view;
    }
    //class ViewHolder
    static class ViewHolder {
        TextView
                /** 问题类型,上传时间*/
                Type,
                Time;
    }
}
