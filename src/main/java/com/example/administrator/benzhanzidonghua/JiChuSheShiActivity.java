/*
 * Fetches a list of name, value and unit entries from a .NET SOAP web service on a background
 * thread and shows them in a ListView, with a progress dialog during the load. The sum_water
 * runnable calls GET_ConstantNameAndNum, turns each returned element into a bean added to the
 * shared list, and posts a result code to the handler. The handler runs on the main thread, closes
 * the dialog, shows a toast on failure, and builds the adapter only after a successful parse.
 * Codes: 0 for any unexpected failure, 1 for loaded data, 2 for an empty reply, 3 for a timeout or
 * unknown host, with the message text in obj.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.com.pelvetec.Adapter.BaoJingFragmentAdapter;
import com.pelvetec.javabeen.BaoJingFragmentJavaBeen;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class JiChuSheShiActivity extends AppCompatActivity{

    /**
     * Filled by the worker thread and read by the handler only after code 1 is posted, so every
     * add happens before the list is displayed.
     */
    private List<BaoJingFragmentJavaBeen> list=new ArrayList<BaoJingFragmentJavaBeen>();
    private View view;
    private MyProgressDialog myProgressDialog=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so device rotation does not recreate the activity and start the load
        // again.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.baojingfragment_layout);
        myProgressDialog=new MyProgressDialog(this,false,"数据加载中...");
        Button CancelButton=(Button)findViewById(R.id.JiChuSheShiActivity_Cancel);//返回
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The SOAP call runs off the main thread because Android forbids network access on the UI
        // thread; results return through the handler.
        new Thread(sum_water).start();

    }

    /**
     * Called only from the handler after a successful load with at least one entry, binding the
     * collected beans to the list view.
     */
    private void init(){
        ListView listView=(ListView)findViewById(R.id.JiChuSheShi);
        BaoJingFragmentAdapter adapter=new BaoJingFragmentAdapter(list,this);
        listView.setAdapter(adapter);
    }
    /**
     * Nulls the field after dismissing, so later calls from other result codes do nothing.
     */
    private void closeDialog(){
        if(myProgressDialog!=null){
            this.myProgressDialog.dismiss();
            this.myProgressDialog=null;
        }
    }

    private Runnable sum_water=new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("warn", "30");
                String urlPath = Path.get_ZanShibeidouPath();
                String namespace = "http://tempuri.org/";//命名空间
                String methodName = "GET_ConstantNameAndNum";//方法名称
                SoapObject soapObject = new SoapObject(namespace, methodName); //请求
                //创建SoapSerializationEnvelope 对象，同时指定soap版本号
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
                envelope.dotNet = true; //注意这里，这里一定要写意思就是访问.Net的WebService
                envelope.setOutputSoapObject(soapObject);
                // The 5000 ms timeout is what produces the SocketTimeoutException reported as code
                // 3.
                HttpTransportSE transportSE = new HttpTransportSE(urlPath,5000);
                transportSE.debug = true;
                Log.e("warn", "50");
                try {
                    transportSE.call(namespace + methodName, envelope);
                } catch (Exception e) {
                    e.getMessage();
                    if (e instanceof SocketTimeoutException){
                        Message m=Message.obtain();
                        m.obj="连接服务器超时，请检查网络";
                        m.what=3;
                        hanlder.sendMessage(m);
                        return;
                    } else if (e instanceof UnknownHostException){
                        Message m=Message.obtain();
                        m.obj="未知服务器，请检查配置";
                        m.what=3;
                        hanlder.sendMessage(m);
                        return;
                    }
                }
                Log.e("warn", "60");
                SoapObject response = (SoapObject) envelope.getResponse();
                //返回为空时
                Log.e("warn", "64");
                // A reply with no properties is treated as no data and reported with code 2.
                int i =	response.getPropertyCount();
                Log.e("warn" , String.valueOf(i));
                if(i==0){
                    closeDialog();
                    Message m=Message.obtain();
                    m.what=2;
                    hanlder.sendMessage(m);


                }
                else if(i > 0){
                    // The result element is fetched by name from the body; each child is expected
                    // to be a SoapObject with NAME, VALUE and UNIT, and an exception while reading
                    // them ends the parse with code 0.
                    SoapObject result = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty("GET_ConstantNameAndNumResult");
                    Log.e("warn" , result.toString());

                    for (int j=0; j< result.getPropertyCount();j++){
                        SoapObject soapInfo = (SoapObject) result.getProperty(j);
                        BaoJingFragmentJavaBeen javaBeen=new BaoJingFragmentJavaBeen();
                        Log.e("warn" , soapInfo.getProperty("NAME").toString()+":");
                        Log.e("warn" , soapInfo.getProperty("VALUE").toString()+":");
                        Log.e("warn" , soapInfo.getProperty("UNIT").toString()+":");
                        javaBeen.setName(soapInfo.getProperty("NAME").toString());
                        javaBeen.setNum(soapInfo.getProperty("VALUE").toString());
                        javaBeen.setDanwei(soapInfo.getProperty("UNIT").toString());
                        list.add(javaBeen);

                    }
                    Message m=Message.obtain();
                    m.what=1;
                    hanlder.sendMessage(m);
                }

            }catch (Exception e){
                Message m=Message.obtain();
                m.what=0;
                hanlder.sendMessage(m);
            }

        }
    };
    /**
     * Created on the main thread without an explicit looper, so it binds to the main looper and
     * handleMessage can touch views and show toasts.
     */
    private Handler hanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int  m=msg.what;
            // Only code 3 carries text in obj; for the other codes str is null and unused.
            String str= (String) msg.obj;
            if(m==0){
                closeDialog();
                Toast.makeText(getApplicationContext(),"网络或服务器异常",Toast.LENGTH_SHORT).show();

            }
            if(m==2){
                Toast.makeText(getApplicationContext(),"无数据",Toast.LENGTH_SHORT).show();
            }
            if (m==1){
                closeDialog();
                // The adapter is built only when at least one entry was parsed, so an empty result
                // leaves the list untouched.
                if (list.size() > 0){
                    init();
                }

            }
            if (m==3){
                closeDialog();
                Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();

            }

        }
    };
}
