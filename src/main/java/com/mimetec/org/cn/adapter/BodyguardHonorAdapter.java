// Rows of a bodyguard's honours: "time" (date won) and "event" (event and grade), shown as the work experiences are.
package com.mimetec.org.cn.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class BodyguardHonorAdapter extends BodyguardDetailsAdapter {

    public BodyguardHonorAdapter(List<Map<String, String>> list, Context context) {
        super(list, context);
    }
}
