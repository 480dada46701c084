/*
 * Stores FolderBreadcrumbs lists as one string and reads them back through ComplexListConverter,
 * despite the Action-based method names. A null input reads back as an empty list.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;

import java.util.List;

public final class FolderBreadcrumbsListConverter extends ComplexListConverter {

    public final String convertActionToString(List<FolderBreadcrumbs> action) {
        return convertListObjectToString(action);
    }

    public final List<FolderBreadcrumbs> convertStringToAction(String value) {
        return convertStringToObjectArray(FolderBreadcrumbs.class, value);
    }
}
