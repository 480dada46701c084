/*
 * Builds raw SQLite queries that list folder rows as Folder values and hands them to the abstract
 * getFolders(SupportSQLiteQuery), which returns a Flowable. The shared column list in base is
 * finished by three row shapes: plain folder rows joined to their section, a folder's default
 * child content, and quick links. Each shape fills the same trailing columns in the same order, so
 * they can be joined with UNION ALL. getFolders(parentId) and getRootFolders add WHERE and ORDER
 * BY clauses to these shapes. The remaining marking, deleting and checking methods are declared
 * abstract with no SQL here.
 */
package com.welleno.android.core.data.local.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welleno.android.core.data.model.entity.folder.FolderEntity;
import com.welleno.android.core.data.model.ui.folder.Folder;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FolderDao extends BlinkDao<FolderEntity> {

  /**
   * Ends with a trailing comma after viewOnly, so it is never a full SELECT on its own. Each query
   * built from it must add the seven remaining columns and a FROM clause. The mandatoryReadState
   * columns have no alias, so they keep their own column names in the result.
   */
  public static final String base =
          "\n" +
                  "            SELECT folders.id           AS id,\n" +
                  "                   folders.name         AS name,\n" +
                  "                   folders.mandatoryReadState_createdAt,\n" +
                  "                   folders.mandatoryReadState_pausedAt,\n" +
                  "                   folders.mandatoryReadState_confirmationStatementText,\n" +
                  "                   folders.mandatoryReadState_confirmationAction,\n" +
                  "                   folders.mandatoryReadState_confirmationNoun,\n" +
                  "                   folders.mandatoryReadState_confirmationPast,\n" +
                  "                   folders.mandatoryReadUserState_markedReadAt,\n" +
                  "                   folders.isFolder AS isFolder,\n" +
                  "                   folders.groupIds AS groupIds,\n" +
                  "                   folders.createdAt    AS createdAt,\n" +
                  "                   folders.updatedAt    AS updatedAt,\n" +
                  "                   folders.parentId AS parentId,\n" +
                  "                   folders.profilePhotoId   AS profilePhotoId,\n" +
                  "                   folders.breadcrumbs  AS breadcrumbs,\n" +
                  "                   folders.groupName    AS groupName,\n" +
                  "                   folders.creatorId    AS creatorId,\n" +
                  "                   folders.creatorName  AS creatorName,\n" +
                  "                   folders.organisationId   AS organisationId,\n" +
                  "                   folders.isQuickLink  AS isQuickLink,\n" +
                  "                   folders.samlConfigId AS samlConfigId,\n" +
                  "                   folders.defaultChildContent  AS defaultChildContent,\n" +
                  "                   folders.serviceMetadata AS serviceMetadata,\n" +
                  "                   folders.isDirty  AS isDirty,\n" +
                  "                   folders.isLoading    AS isLoading,\n" +
                  "                   folders.viewOnly as viewOnly, \n" +
                  "        ";

  /**
   * Turns a folder's defaultChildContent into the content column and sets isDefaultChildContent to
   * 1 so sorting can raise it. Its section name is empty and its display index is 0. It has no
   * WHERE, so the caller appends one.
   */
  public static final String defaultItemQuery = "\n            " + base +
          "\n" +
          "                   folders.defaultChildContent  AS content,\n" +
          "                   folders.sectionId            AS sectionId,\n" +
          "                   0                            AS quickLinkOrder,\n" +
          "                   0                            AS fromQuickLinks,\n" +
          "                   1                            AS isDefaultChildContent,\n" +
          "                   ''                           AS sectionName,\n" +
          "                   0                            AS sectionDisplayIndex\n" +
          "            FROM folders             \n" +
          "        ";

  /**
   * The LEFT OUTER JOIN keeps folders whose sectionId matches no section. For those rows
   * sectionName and sectionDisplayIndex come back NULL. There is no WHERE here, so the caller
   * appends one directly after this text.
   */
  public static final String folderItemQuery = "\n            " + base +
          "\n" +
          "                   folders.content        AS content,\n" +
          "                   folders.sectionId      AS sectionId,\n" +
          "                   0                      AS quickLinkOrder,\n" +
          "                   0                      AS fromQuickLinks,\n" +
          "                   0                      AS isDefaultChildContent,\n" +
          "                   sections.name          AS sectionName,\n" +
          "                   sections.displayIndex  AS sectionDisplayIndex\n" +
          "            FROM folders\n" +
          "                     LEFT OUTER JOIN sections\n" +
          "                               ON folders.sectionId = sections.id\n" +
          "        ";

  /**
   * Puts every quick link under one fixed section id and name, and turns a NULL quickLinkOrder
   * into 0 so those links sort as first. Unlike the other two shapes it already has its WHERE,
   * filtering on isQuickLink = 1 and fromQuickLinks = 1.
   */
  public static final String quickLinksQuery = "\n            " + base +
          "\n" +
          "                    folders.content                    AS content,\n" +
          "                    'quick-links'                         AS sectionId,\n" +
          "                    IFNULL(folders.quickLinkOrder, 0)  AS quickLinkOrder,\n" +
          "                    1                                     AS fromQuickLinks,\n" +
          "                    0                                     AS isDefaultChildContent,\n" +
          "                    'Quick Links'                         AS sectionName,\n" +
          "                    0                                     AS sectionDisplayIndex\n" +
          "                FROM folders\n" +
          "                 WHERE isQuickLink = 1 AND fromQuickLinks = 1\n" +
          "        ";

  public static final Companion Companion = new Companion();
  /**
   * Has no members. Its private constructor leaves the static Companion field as the only
   * instance.
   */
  public static final class Companion {
    private Companion() {
    }
  }

    /**
     * Lists the non-quick-link children of parentId, plus at most one default-content row for the
     * folder parentId itself. The same value is bound to both placeholders, first the child filter
     * and then the id filter. A null parentId matches nothing, because "= NULL" is never true in
     * SQL, so root rows need getRootFolders.
     */
    public final Flowable<List<Folder>> getFolders(final String parentId) {
      // The default-content part is wrapped in SELECT * FROM (...) because SQLite allows LIMIT
      // only at the end of a whole compound select, not on one of its arms. ORDER BY covers the
      // whole union. Rows still loading go last, the default-content row comes first, then rows
      // sort by section display index and section id, with folders before non-folders, and finally
      // by name ignoring case. SQLite sorts NULL first under ASC. So a row with no matching
      // section (display index NULL) comes before one with index 2, and also before one with index
      // 0.
      SupportSQLiteQuery query = new SimpleSQLiteQuery(folderItemQuery +
                      " \n" +
                      "        WHERE parentId = ? and fromQuickLinks = 0\n" +
                      "        UNION ALL\n" +
                      "        SELECT * FROM (" +
                      defaultItemQuery +
                      " WHERE id = ? and defaultChildContent IS NOT NULL LIMIT 1)\n" +
                      "        ORDER BY isLoading ASC, \n"+
                      "                             isDefaultChildContent DESC, \n"+
                      "                             sectionDisplayIndex ASC, \n"+
                      "                             sectionId ASC, \n"+
                      "                             isFolder DESC,\n"+
                      "                             name COLLATE NOCASE",
              new String[]{parentId, parentId});

      return getFolders(query);
    }

    /**
     * Lists rows with no parent, plus all quick links, in one stream and with no bound arguments.
     */
    public final Flowable<List<Folder>> getRootFolders() {

      // Writes out by hand the same text as base with folderItemQuery and quickLinksQuery, instead
      // of concatenating the constants. A column change to those constants therefore has to be
      // repeated here, or the union arms fall out of step. In the ordering, fromQuickLinks DESC
      // puts quick links (1) ahead of regular rows (0). quickLinkOrder then orders the links, for
      // example 0, 1, 3. Every regular row has quickLinkOrder 0, so among them that key ties and
      // they fall through to organisationId, section, isFolder and name.
      SupportSQLiteQuery query = new SimpleSQLiteQuery("   \n" +
              "   \n" +
              "   SELECT folders.id           AS id,\n" +
              "          folders.name         AS name,\n" +
              "          folders.mandatoryReadState_createdAt,\n" +
              "          folders.mandatoryReadState_pausedAt,\n" +
              "          folders.mandatoryReadState_confirmationStatementText,\n" +
              "          folders.mandatoryReadState_confirmationAction,\n" +
              "          folders.mandatoryReadState_confirmationNoun,\n" +
              "          folders.mandatoryReadState_confirmationPast,\n" +
              "          folders.mandatoryReadUserState_markedReadAt,\n" +
              "          folders.isFolder AS isFolder,\n" +
              "          folders.groupIds AS groupIds,\n" +
              "          folders.createdAt    AS createdAt,\n" +
              "          folders.updatedAt    AS updatedAt,\n" +
              "          folders.parentId AS parentId,\n" +
              "          folders.profilePhotoId   AS profilePhotoId,\n" +
              "          folders.breadcrumbs  AS breadcrumbs,\n" +
              "          folders.groupName    AS groupName,\n" +
              "          folders.creatorId    AS creatorId,\n" +
              "          folders.creatorName  AS creatorName,\n" +
              "          folders.organisationId   AS organisationId,\n" +
              "          folders.isQuickLink  AS isQuickLink,\n" +
              "          folders.samlConfigId AS samlConfigId,\n" +
              "          folders.defaultChildContent  AS defaultChildContent,\n" +
              "          folders.serviceMetadata AS serviceMetadata,\n" +
              "          folders.isDirty  AS isDirty,\n" +
              "          folders.isLoading    AS isLoading,\n" +
              "          folders.viewOnly as viewOnly, \n" +
              "\n" +
              "          folders.content        AS content,\n" +
              "          folders.sectionId      AS sectionId,\n" +
              "          0                      AS quickLinkOrder,\n" +
              "          0                      AS fromQuickLinks,\n" +
              "          0                      AS isDefaultChildContent,\n" +
              "          sections.name          AS sectionName,\n" +
              "          sections.displayIndex  AS sectionDisplayIndex\n" +
              "   FROM folders\n" +
              "            LEFT OUTER JOIN sections\n" +
              "                      ON folders.sectionId = sections.id\n" +
              "WHERE parentId IS NULL AND fromQuickLinks = 0\n" +
              "       UNION ALL \n" +
              "       \n" +
              "   \n" +
              "   SELECT folders.id           AS id,\n" +
              "          folders.name         AS name,\n" +
              "          folders.mandatoryReadState_createdAt,\n" +
              "          folders.mandatoryReadState_pausedAt,\n" +
              "          folders.mandatoryReadState_confirmationStatementText,\n" +
              "          folders.mandatoryReadState_confirmationAction,\n" +
              "          folders.mandatoryReadState_confirmationNoun,\n" +
              "          folders.mandatoryReadState_confirmationPast,\n" +
              "          folders.mandatoryReadUserState_markedReadAt,\n" +
              "          folders.isFolder AS isFolder,\n" +
              "          folders.groupIds AS groupIds,\n" +
              "          folders.createdAt    AS createdAt,\n" +
              "          folders.updatedAt    AS updatedAt,\n" +
              "          folders.parentId AS parentId,\n" +
              "          folders.profilePhotoId   AS profilePhotoId,\n" +
              "          folders.breadcrumbs  AS breadcrumbs,\n" +
              "          folders.groupName    AS groupName,\n" +
              "          folders.creatorId    AS creatorId,\n" +
              "          folders.creatorName  AS creatorName,\n" +
              "          folders.organisationId   AS organisationId,\n" +
              "          folders.isQuickLink  AS isQuickLink,\n" +
              "          folders.samlConfigId AS samlConfigId,\n" +
              "          folders.defaultChildContent  AS defaultChildContent,\n" +
              "          folders.serviceMetadata AS serviceMetadata,\n" +
              "          folders.isDirty  AS isDirty,\n" +
              "          folders.isLoading    AS isLoading,\n" +
              "          folders.viewOnly as viewOnly, \n" +
              "\n" +
              "           folders.content                    AS content,\n" +
              "           'quick-links'                         AS sectionId,\n" +
              "           IFNULL(folders.quickLinkOrder, 0)  AS quickLinkOrder,\n" +
              "           1                                     AS fromQuickLinks,\n" +
              "           0                                     AS isDefaultChildContent,\n" +
              "           'Quick Links'                         AS sectionName,\n" +
              "           0                                     AS sectionDisplayIndex\n" +
              "       FROM folders\n" +
              "        WHERE isQuickLink = 1 AND fromQuickLinks = 1\n" +
              "\n" +
              "       ORDER BY isLoading ASC,\n" +
              "               fromQuickLinks DESC,\n" +
              "               quickLinkOrder ASC, \n"+
              "               organisationId ASC, \n"+
              "               sectionDisplayIndex ASC, \n"+
              "               sectionId ASC, \n"+
              "               isFolder DESC, \n"+
              "               name COLLATE NOCASE "
      );

      return getFolders(query);
    }

    /**
     * Receives each composed query. Every query built in this class yields the same column names,
     * in the order base and the row shapes set.
     */
    public abstract Flowable<List<Folder>> getFolders(SupportSQLiteQuery query);

    public abstract void markDirty();

    public abstract int deleteDirtyForRoot();

    public abstract int deleteDirtyQuickLinks();

    public abstract int delete(String id);

    public abstract int deleteQuickLink(String id);

    public abstract int deleteDirtyForParentId(String parentId);

    public abstract void markDirtyForRoot();

    public abstract boolean hasRootFolders();

    public abstract boolean hasFolders(String parentId);

    public abstract boolean hasFolder(String id);

    public abstract void markDirtyForParentId(String parentId);

    public abstract FolderEntity getFolderBlocking(final String id);

    public abstract Flowable<Folder> getFolder(final String id);

    public abstract FolderEntity getQuickLinkBlocking(String id);

    public abstract int markDirtyQuickLinks();


}
