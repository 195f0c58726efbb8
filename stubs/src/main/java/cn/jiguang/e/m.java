// Plain stand-in for the push service core SDK's worker that l.a(Context, long) starts: it lists
// the other apps' core services through l and logs them; it starts none (the time is not used).
package cn.jiguang.e;

import android.content.Context;

import cn.jiguang.c.d;

import java.util.List;

final class m implements Runnable {
    private final Context context;

    m(long time, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        List services = l.access$7000(context);
        d.c("m", "core services: " + services);
    }
}
