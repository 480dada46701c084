/*
 * Declares the pagination queries added to BlinkDao's operations: streamed and blocking reads by
 * page id, a stream by idRoot, and deletes and dirty-marking by page id, by idRoot, or across the
 * whole table.
 */
package com.welleno.android.core.data.local.dao;

import app.pagination.Pagination;

import io.reactivex.Flowable;

import java.util.List;

public abstract class PaginationDao extends BlinkDao<Pagination> {

    public abstract Flowable<List<Pagination>> getAllPagination(String idRoot);

    public abstract Flowable<Pagination> getPagination(String pageId);

    public abstract Pagination getPaginationBlocking(String pageId);

    public abstract void delete(String pageId);

    public abstract void deleteLike(String idRoot);

    public abstract int markTableDirty(String pageId);

    public abstract void markTableDirty();

    public abstract void markTableDirtyLike(String idRoot);
}
