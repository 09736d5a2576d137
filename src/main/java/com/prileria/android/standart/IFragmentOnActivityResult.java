/*
 * Callback for objects that handle the onActivityResult arguments a Fragment passes on to them.
 */
package com.prileria.android.standart;

import android.content.Intent;

/**
 * 实现此接口的对象可以处理 Fragment的onActivityResult。
 */
public interface IFragmentOnActivityResult {

    void onFragmentActivityResult(final int requestCode, final int resultCode, final Intent data);
}
