/*
 * Exposes a list whose type is bounded by the raw List type.
 */
package com.ixvino.xstbossos.inter;

import java.util.List;

public interface IListEntity<T extends List> {
    T getList();
}
