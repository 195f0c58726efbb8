/*
 * Backs a ViewPager whose page count and titles come from the string list. Page 0 is built from
 * the first BeiDouCarLieBiaoBeen in the other list, and page 1 is a fixed layout. On page 0, each
 * text field equal to the literal "anyType{}" is shown blank, and the photo string is
 * Base64-decoded into a Bitmap through stringtoBitmap. instantiateItem adds each page to the
 * container and returns that view, which isViewFromObject matches by identity and destroyItem
 * removes again. zoomImg is a standalone helper that shrinks a bitmap to fit given bounds.
 */
package com.com.pelvetec.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.benzhanzidonghua.R;
import com.github.mikephil.charting.charts.PieChart;
import com.pelvetec.javabeen.BeiDouCarLieBiaoBeen;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {

    private List<String> mDataList;
    private List<BeiDouCarLieBiaoBeen> list;
    /**
     * Holds the last decoded vehicle photo; it is reassigned each time page 0 is built from a
     * photo string other than "anyType{}".
     */
    private Bitmap car_ph = null;

    /**
     * 构造方法传入请求接口数据
     *
     * @param dataList
     */
    public ExamplePagerAdapter(List<String> dataList, List<BeiDouCarLieBiaoBeen> list) {
        super();
        this.mDataList = dataList;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages rather than an exception.
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null for positions other than 0 and 1; in that case nothing is added and null is
        // returned as the page key.
        View view=null;
        if(position==0) {
            /*
            * inflate加载一个布局
            * */
             view = LayoutInflater.from(container.getContext()).inflate(R.layout.carinformation_viewpage_layout, null);
            /*
            * car_BianHao在线状态
            */
            TextView car_BianHao = view.findViewById(R.id.car_BianHao);
            // Only the value "1" shows 离线 (offline); any other value, including "anyType{}", shows
            // 在线 (online). Every field read on this page is compared with equals, so these fields
            // must be non-null.
            if (list.get(0).getONLINE().equals("1")){car_BianHao.setText("离线");
           }else { car_BianHao.setText("在线");}
            /*
            * 组别
            * */
            TextView car_zu = view.findViewById(R.id.car_zu);
            // A field equal to "anyType{}" is blanked rather than shown; the same check repeats
            // for name, phone, car type and plate.
            if (list.get(0).getGROUPNAME().equals("anyType{}")) {
                car_zu.setText("");
            } else {
                car_zu.setText(list.get(0).getGROUPNAME());
            }
            /*
            * 姓名
            * */
            TextView car_name = view.findViewById(R.id.car_name);
            if (list.get(0).getNAME().equals("anyType{}")) {
                car_name.setText("");
            } else {
                car_name.setText(list.get(0).getNAME());
            }
            /*
            * 电话
            * */
            TextView telephone = view.findViewById(R.id.telephone);
            if (list.get(0).getTELNUMBER().equals("anyType{}")) {
                telephone.setText("");
            } else {
                telephone.setText(list.get(0).getTELNUMBER());
            }
            /*
            * 车的类型
            * */
            TextView car_tyle = view.findViewById(R.id.car_tyle);
            if (list.get(0).getCARTYPE().equals("anyType{}")) {
                car_tyle.setText("");
            } else {
                car_tyle.setText(list.get(0).getCARTYPE());
            }
            /*
            * 车牌号
            * */
            TextView car_num = (TextView) view.findViewById(R.id.car_num);
            if (list.get(0).getCARNUM().equals("anyType{}")) {
                car_num.setText("");
            } else {
                car_num.setText(list.get(0).getCARNUM());
            }
        /*
        *车辆上报图片
        * */
            ImageView car_Photo = (ImageView) view.findViewById(R.id.car_Photo);
            // No decode happens when the value is "anyType{}", so the layout's own image stays; a
            // decode that yields null leaves it unchanged as well.
            if (!list.get(0).getCARIMG().equals("anyType{}")) {
                car_ph = stringtoBitmap(container.getContext(), list.get(0).getCARIMG());
                if (car_ph != null) {
                    car_Photo.setImageBitmap(car_ph);
                }
            }
            // The page is added to the container here, because the ViewPager only displays the
            // views that instantiateItem attaches.
            container.addView(view);
        }else if(position==1){
             view = LayoutInflater.from(container.getContext()).inflate(R.layout.car_per_layout, null);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Any object that is not a TextView gets POSITION_NONE, which makes the ViewPager destroy
        // and re-create that page on notifyDataSetChanged.
        if (!(object instanceof TextView)) {
            return POSITION_NONE;
        }
        TextView textView = (TextView) object;
        String text = textView.getText().toString();
        Log.e("warn", "111111111111111" + text);
        // A TextView page keeps a position only while its text is still in the title list; for
        // example, text "B" with titles ["A","B"] maps to 1.
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read directly, so the position must lie within the title list.
        return mDataList.get(position);
    }


    static class ViewHodler {
        /*
        * PieChart
        * 已审核
        * 已退回
        * 审核中
        * 图标信息
        * */
        private PieChart Leader_pieChart;
        private RelativeLayout Leader_Checking, Leader_Checked, Leader_noCheck, Leader_BoHui;
    }

    /**
     * Decodes a Base64 string with DEFAULT flags into a Bitmap. It returns null and shows a 照片不存在
     * (photo missing) toast when the string is null or "anyType{}". It also returns null, after
     * printing the stack trace, when decoding throws. BitmapFactory likewise returns null for
     * bytes that are not an image.
     */
    public Bitmap stringtoBitmap(Context context, String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        if (string != null && !string.equals("anyType{}")) {
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(string, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,       bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(context,"照片不存在",Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }

    /**
     * 缩放图片
     *
     * @param img
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap img, int newWidth, int newHeight) {
        // Each axis is scaled down only when it exceeds its own bound, so the aspect ratio can
        // change. With bounds 400x400, an 800x600 image is scaled by 0.5 and about 0.667 to
        // 400x400, while a 300x600 image has only its height scaled, giving 300x400. An image
        // already within both bounds is returned as the same object.
        Bitmap newImg = img;
        //得到图片的宽，高  
        int width = img.getWidth();
        int height = img.getHeight();
        float scaleWidth = 1;
        float scaleHeight = 1;
        //判断需要调整哪一边 
        if (width > newWidth && height > newHeight) {
            scaleHeight = ((float) newHeight) / height;
            scaleWidth = ((float) newWidth) / width;
        } else if (width > newWidth) {
            scaleWidth = ((float) newWidth) / width;
        } else if (height > newHeight) {
            scaleHeight = ((float) newHeight) / height;
        } else {
            return img;

        }
        // 取得想要缩放的matrix参数  
        Matrix matrix = new Matrix();
        // createBitmap applies this matrix to the whole source with filtering and returns a new
        // bitmap, leaving img as it was.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片  
        newImg = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);
        return newImg;
    }
}
