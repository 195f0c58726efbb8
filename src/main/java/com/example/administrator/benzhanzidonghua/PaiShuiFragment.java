/*
 * Fetches dated totals for one ID from a SOAP service and shows them in a ListView. onCreateView
 * inflates the layout, and init reads the fragment arguments, shows a non-cancelable progress
 * dialog and starts networkTask on a worker thread. The task sends the query, turns each returned
 * record into an entry in list and posts a result code to hanlder. On the main thread, the handler
 * dismisses the dialog and then either binds list or shows a toast. list is shared between the two
 * threads, and the handler reads it only after the worker has posted its message.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.com.pelvetec.Adapter.LiShiPaiShuiAdapter;
import com.pelvetec.javabeen.LiShiPaiShuiBeen;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PaiShuiFragment extends Fragment {

   private View view;
   /**
    * Filled by the worker thread and read by the handler; nothing here clears it.
    */
   private List<LiShiPaiShuiBeen> list = new ArrayList<>();
   private ListView listView;
   /**
    * When null, the query uses a seven-day window that ends at StartTime.
    */
   private String EndTime;
   private String ID;
   private String StartTime;
   private MyProgressDialog progressDialog;
   private String BZ_name;
   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = LayoutInflater.from(getActivity()).inflate(R.layout.paishui_layout,container,false);
    init();
    return view;
   }

   private void init() {
    listView = (ListView) view.findViewById(R.id.paishui_Water);
    // Must run before the thread starts, because networkTask reads ID, StartTime, EndTime and
    // BZ_name.
    getBundleData();

    progressDialog = new MyProgressDialog(getActivity(),false,"数据加载中");
    new Thread(networkTask).start();
   }

   private void getBundleData() {
       // The fragment needs arguments; a null bundle throws here, which aborts view creation.
       Bundle bundle = getArguments();
       EndTime = bundle.getString("EndTime");
       ID = bundle.getString("ID");
       StartTime = bundle.getString("StartTime");
       BZ_name = bundle.getString("Name");
   }
    Runnable networkTask = new Runnable() {
    @Override
    public void run() {
        try {
            Log.e("warn", 30 + "");
            String url = Path.get_ZanShibeidouPath();
            final String methodName = "Get_OneBengZhanEveryDay";
            // For .NET-style services, the SOAP action is the namespace followed by the method
            // name.
            final String soapAction = "http://tempuri.org/" + methodName;
            SoapObject request = new SoapObject("http://tempuri.org/", methodName);
            // Example: a StartTime on day 10 of a month sends startTime on day 4 and endTime on
            // day 10, which is seven days counted inclusively.
            if (EndTime == null) {
             /*开始日期减去六天*/
                request.addProperty("bengID", ID);
                request.addProperty("startTime", setLimit7Day());
                request.addProperty("endTime", StartTime);
            } else {
                request.addProperty("bengID", ID);
                request.addProperty("startTime", StartTime);
                request.addProperty("endTime", EndTime);
            }
            Log.e("warn", StartTime);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
            // Lets ksoap2 encode parameters the way ASP.NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // A 15000 ms timeout, which surfaces as the SocketTimeoutException handled below.
            HttpTransportSE httpTransportSE = new HttpTransportSE(url, 15000);
            httpTransportSE.debug = true;
            Log.e("warn", 50 + "");

            try {
                   httpTransportSE.call(soapAction, envelope);
               } catch (Exception e) {
                   e.getMessage();
                   if (e instanceof SocketTimeoutException) {
                       Message msg = Message.obtain();
                       msg.what = 2;
                       msg.obj = "连接服务器超时，请检查网络";
                       hanlder.sendMessage(msg);
                       return;

                   } else if (e instanceof UnknownHostException) {

                       Message msg = Message.obtain();
                       msg.what = 2;
                       msg.obj = "未知服务器，请检查配置";
                       hanlder.sendMessage(msg);
                       return;
                   }
               }

            Log.e("warn", 60 + "");
            // A SOAP fault or a failed cast here is caught by the outer catch and reported as code
            // 0.
            if (envelope.getResponse() != null) {
                SoapObject object = (SoapObject) envelope.getResponse();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    LiShiPaiShuiBeen been = new LiShiPaiShuiBeen();
                    // Each child is expected to be a record with Time and SumPaiShuiLiang
                    // properties.
                    SoapObject child = (SoapObject) object.getProperty(i);
                    Log.e("warn", "-----------------------------");
                    Log.e("warn", child.getProperty("SumPaiShuiLiang").toString() + ":返回id");
                    Log.e("warn", child.getProperty("Time").toString() + ":返回id");
                    been.setTime(child.getProperty("Time").toString());
                    been.setSum(child.getProperty("SumPaiShuiLiang").toString());
                    been.setName(BZ_name);
                    list.add(been);
                }
            }

            Message msg = Message.obtain();
            // Code 1 binds the list and code 0 shows the no-data toast, so an empty response looks
            // the same as a failure.
            if (list.size() > 0) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }

            hanlder.sendMessage(msg);

        } catch (Exception e) {

            // Any exception in building, sending or parsing ends here as code 0.
            Message msg = Message.obtain();
            msg.what = 0;
            hanlder.sendMessage(msg);
        }
    }
};

    private Handler hanlder = new Handler() {
	/*子线程的操作完成了，通知主线程操作收到*/
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the fragment is no longer attached, the UI work is skipped.
            if (getActivity() == null) {
                return;
            }
            int whit = msg.what;
             // Codes: 0 means no data, 1 binds list, 2 shows the text carried in obj, and anything
             // else shows a generic toast.
             if (whit == 0) {
                 progressDialog.dismiss();
                 Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
             } else if (whit == 1) {
                 progressDialog.dismiss();
                 LiShiPaiShuiAdapter adapter = new LiShiPaiShuiAdapter(getActivity(), list);
                 listView.setAdapter(adapter);
             } else if (whit == 2) {
                 progressDialog.dismiss();
                 String ObjectString = (String) msg.obj;
                 Toast.makeText(getActivity(), ObjectString, Toast.LENGTH_SHORT).show();
             } else {
                 progressDialog.dismiss();
                 Toast.makeText(getActivity(), "无信息", Toast.LENGTH_SHORT).show();
             }
        }

    };

    /*开始日期减六天*/
    private String setLimit7Day() {
        // Stays empty if StartTime does not parse as yyyy-MM-dd, so the request then carries an
        // empty startTime.
        String dateStr = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(StartTime);
            long dateTime = date.getTime();
            // Six days in milliseconds is 518,400,000. The L on the last factor makes that final
            // multiplication long.
            dateTime = dateTime - 6 * 24 * 3600 * 1000L;
            // format accepts the long because it is boxed to a Long, which is a Number.
            dateStr = format.format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }
}
