// Plain stand-in for the push service core SDK's JCoreInterface: the service action that
// cn/jiguang/e/l.java looks up (field name as that decompiled file spells it).
package cn.jiguang.api;

public class JCoreInterface {
    public static String a = "cn.jiguang.standin.intent.CORE_SERVICE";
}
