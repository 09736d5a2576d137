/*
 * Exposes the IFragmentOnActivityResult object that activity results should be handed to.
 */
package com.prileria.android.standart;

/**
 * 提供Fragment给重写外的拓展。
 * @see IFragmentOnActivityResult
 */

public interface IGetFragmentOnActivityResult {

    IFragmentOnActivityResult getDelegate();

}
