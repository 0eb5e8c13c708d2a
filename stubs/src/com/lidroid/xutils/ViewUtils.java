// Stand-in for xUtils 2's ViewUtils, written for this project's callers: sets each @ViewInject field
// of the target to root.findViewById(id). Only fields declared in the target's own class are set.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object target, View root) {
		for (Field f : target.getClass().getDeclaredFields()) {
			ViewInject in = f.getAnnotation(ViewInject.class);
			if (in != null) {
				f.setAccessible(true);
				try {
					f.set(target, root.findViewById(in.value()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
