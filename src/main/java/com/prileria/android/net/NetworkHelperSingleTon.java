/*
 * Holds the single NetworkHelper shared by the static onCreate and get methods.
 */
package com.prileria.android.net;

enum NetworkHelperSingleTon {
  INSTANCE;

  NetworkHelper helper = new NetworkHelper();
}
