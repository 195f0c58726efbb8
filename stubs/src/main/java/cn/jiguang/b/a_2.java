// Plain stand-in for the push service core SDK's holder of the host app's package name, which
// cn/jiguang/e/l.java leaves out of its service list (decompiler names).
package cn.jiguang.b;

public class a_2 {
    public static String c_3 = "com.example.administrator.benzhanzidonghua";
}
