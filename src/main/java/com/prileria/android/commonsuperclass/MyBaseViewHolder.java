/*
 * Declares an empty abstract class, so subclasses inherit nothing beyond Object's members.
 */
package com.prileria.android.commonsuperclass;

public abstract class MyBaseViewHolder {
}
