/*
 * Declares the authenticated REST contract for accounts, registration, users, organisations,
 * conversations, messages, groups, feed posts, folders, search, apps, notifications, surveys,
 * translation and linked services. An implementation obtained from Retrofit turns each abstract
 * method into one HTTP request, built from the verb and path annotation plus the path, query,
 * header, body and multipart arguments, and returns it as an RxJava Observable or Single that
 * sends the request when subscribed. Most responses come wrapped in ApiResource; most search
 * endpoints return SearchResource directly; polling uses Result; logout and Google linking use
 * Response<Void>. The nested DefaultImpls class fills in default arguments selected by a bitmask
 * and then calls the same service method.
 */
package com.welleno.android.core.data.remote;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;
import com.welleno.android.core.data.model.remote.account.GoogleAuthBody;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.remote.alias.AliasResource;
import com.welleno.android.core.data.model.remote.alias.BulkGetAliasesResource;
import com.welleno.android.core.data.model.remote.app.AppDataResource;
import com.welleno.android.core.data.model.remote.app.BulkGetAppResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation;
import com.welleno.android.core.data.model.remote.feed.AcknowledgementResource;
import com.welleno.android.core.data.model.remote.feed.EnableResource;
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter;
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.FeedFollowStatus;
import com.welleno.android.core.data.model.remote.feed.FeedLinkClicked;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.core.data.model.remote.feed.FeedReadResource;
import com.welleno.android.core.data.model.remote.feed.FeedResource;
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource;
import com.welleno.android.core.data.model.remote.feed.LikeUpdateResource;
import com.welleno.android.core.data.model.remote.feed.PostTypesResource;
import com.welleno.android.core.data.model.remote.feed.ReactionResource;
import com.welleno.android.core.data.model.remote.feed.ReactionUpdateResource;
import com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource;
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource;
import com.welleno.android.core.data.model.remote.folder.FolderMarkReadResource;
import com.welleno.android.core.data.model.remote.folder.FolderResource;
import com.welleno.android.core.data.model.remote.folder.FoldersSeenResource;
import com.welleno.android.core.data.model.remote.folder.SectionResource;
import com.welleno.android.core.data.model.remote.group.Admin;
import com.welleno.android.core.data.model.remote.group.BulkGetGroupsResource;
import com.welleno.android.core.data.model.remote.group.CreateGroupResource;
import com.welleno.android.core.data.model.remote.group.GroupConversationResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.remote.group.GroupFilter;
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.remote.integration.AuthorisationUrlResource;
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;
import com.welleno.android.core.data.model.remote.login.DeviceUpdateResource;
import com.welleno.android.core.data.model.remote.message.EditedMessage;
import com.welleno.android.core.data.model.remote.message.MessageDataResource;
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource;
import com.welleno.android.core.data.model.remote.message.NewMessage;
import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource;
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource;
import com.welleno.android.core.data.model.remote.polling.PollingDataResource;
import com.welleno.android.core.data.model.remote.registration.OrganisationGroups;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;
import com.welleno.android.core.data.model.remote.registration.RegisterOrganisation;
import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;
import com.welleno.android.core.data.model.remote.search.CompanyResource;
import com.welleno.android.core.data.model.remote.search.DepartmentResource;
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchResource;
import com.welleno.android.core.data.model.remote.search.FeedSearchResource;
import com.welleno.android.core.data.model.remote.search.FeedSenderSearchResource;
import com.welleno.android.core.data.model.remote.search.GifDataResource;
import com.welleno.android.core.data.model.remote.search.JobTitleResource;
import com.welleno.android.core.data.model.remote.search.LocationResource;
import com.welleno.android.core.data.model.remote.search.SearchIconResourceItem;
import com.welleno.android.core.data.model.remote.search.SearchResource;
import com.welleno.android.core.data.model.remote.startup.StartupResource;
import com.welleno.android.core.data.model.remote.subscription.SubscriptionBody;
import com.welleno.android.core.data.model.remote.survey.SurveyResource;
import com.welleno.android.core.data.model.remote.survey.SurveyResponseResource;
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource;
import com.welleno.android.core.data.model.remote.translate.TranslateRequest;
import com.welleno.android.core.data.model.remote.translate.TranslateResponse;
import com.welleno.android.core.data.model.remote.user.BulkUsersResource;
import com.welleno.android.core.data.model.remote.user.KeyContactsResource;
import com.welleno.android.core.data.model.remote.user.UserDataResource;
import com.welleno.android.core.data.model.remote.user.UserInvitesResource;
import com.welleno.android.core.data.model.remote.user.connection.AcceptDenyResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientDataResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AuthenticatedService {

    /**
     * Reads the account; updateAccount below PUTs to the same path and returns the account in the
     * same wrapper, so callers can refresh local state from either response.
     */
    @GET("account")
    Observable<ApiResource<AccountResource>> getAccount();


    @PUT("account")
    Observable<ApiResource<AccountResource>> updateAccount(@Body UpdateAccountResource userAccount);

    @Multipart
    @POST("account/photo")
    Observable<ApiResource<Object>> postAccountPhoto(@Part MultipartBody.Part photo);

    /**
     * The response is typed Object, so callers can only learn whether the device update succeeded
     * and whatever the ApiResource wrapper reports.
     */
    @POST("account/device")
    Observable<ApiResource<Object>> postToken(@Body DeviceUpdateResource token);

    /**
     * The register/ endpoints share one prefix, but nothing in this interface enforces the order
     * in which start, status, organisation and profile are called; any sequencing is up to the
     * caller.
     */
    @POST("register/start")
    Observable<ApiResource<Object>> registerStart();

    /**
     * Returns a RegisterStatus that callers can poll between the other register/ steps.
     */
    @GET("register/status")
    Observable<ApiResource<RegisterStatus>> registerStatus();

    @POST("register/organisation")
    Observable<ApiResource<Object>> registerOrganisation(@Body RegisterOrganisation body);

    /**
     * Unlike registerOrganisation, the profile step returns the created user data rather than
     * Object.
     */
    @POST("register/profile")
    Observable<ApiResource<UserDataResource>> registerProfile(@Body RegisterProfile body);

    /**
     * The identifier is substituted into the path and must not be null.
     */
    @GET("organisation/{organisationIdentifier}")
    Observable<ApiResource<OrganisationResource>> getOrganisation(@Path("organisationIdentifier") String organisationIdentifier);

    /**
     * Because polling_id=true is fixed in the path, it is sent on every call; getBulkUsers makes
     * the same flag optional instead.
     */
    @GET("user/{userId}?polling_id=true")
    Observable<ApiResource<UserDataResource>> getUser(@Path("userId") String userId);

    /**
     * page and limit are boxed, so passing null omits either one and lets the server pick its own
     * paging.
     */
    @GET("user/{userId}/direct-reports")
    Observable<ApiResource<List<UserDataResource>>> getDirectReports(@Path("userId") String userId, @Query("page") Integer page, @Query("limit") Integer limit);

    @GET("organisation/{orgId}/key-contacts")
    Observable<ApiResource<KeyContactsResource>> getKeyContacts(@Path("orgId") String orgId);

    /**
     * page and limit are primitive ints and are always sent, while a null filter is left out of
     * the query.
     */
    @GET("user?polling_id=true")
    Observable<ApiResource<List<UserDataResource>>> getUsers(@Query("filter") String filter, @Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches many users in a single POST by carrying the id list in the body; a null
     * updatePollingId omits polling_id entirely, and TRUE or FALSE sends it explicitly.
     */
    @POST("users")
    Observable<ApiResource<List<UserDataResource>>> getBulkUsers(@Body BulkUsersResource usersList, @Query("polling_id") Boolean updatePollingId);

    /**
     * Unlike companies and locations, departments takes no limit, so only page and the server's
     * default page size apply.
     */
    @GET("organisation/{organisationId}/departments")
    Observable<ApiResource<List<DepartmentResource>>> getDepartments(@Path("organisationId") String organisationId, @Query("page") Integer page);

    /**
     * limit is a primitive int and always sent; getCompanies$default in DefaultImpls supplies 35
     * when its bit is set.
     */
    @GET("organisation/{organisationId}/companies")
    Observable<ApiResource<List<CompanyResource>>> getCompanies(@Path("organisationId") String organisationId, @Query("page") Integer page, @Query("limit") int limit);

    @GET("organisation/{organisationId}/locations")
    Observable<ApiResource<List<LocationResource>>> getLocations(@Path("organisationId") String organisationId, @Query("page") Integer page, @Query("limit") int limit);

    @Streaming
    @GET("/{path}")
    Observable<ResponseBody> downloadFile(@Path("path") String path, @Header("Cookie") String authKey);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFullUrl(@Url String url, @Header("Cookie") String authKey);

    /**
     * limit_messages=30 is fixed in the path. messages is a primitive boolean and is always sent
     * as true or false, while before_date, filter, important and polling_id are dropped when null;
     * getConversations$default defaults messages to false.
     */
    @GET("conversation?limit_messages=30")
    Observable<ApiResource<ConversationDataResource>> getConversations(
            @Query("before_date") String before_date,
            @Query("filter") String filter,
            @Query("important") Boolean important,
            @Query("messages") boolean messages,
            @Query("polling_id") Boolean updatePollingId
    );

    /**
     * Returns the created conversation item, so callers do not need a follow-up GET.
     */
    @POST("conversation")
    Observable<ApiResource<ConversationItemResource>> createConversation(@Body CreateConversation body);

    /**
     * updateConversation and deleteConversation target the same resource path with PUT and DELETE.
     */
    @PUT("conversation/{conversationId}")
    Observable<ApiResource<Object>> updateConversation(@Path("conversationId") String conversationId, @Body ConversationUpdateResource body);

    @DELETE("conversation/{conversationId}")
    Observable<ApiResource<Object>> deleteConversation(@Path(("conversationId")) String conversationId);

    /**
     * filter may be null to omit it; page and limit are primitives and always sent, with
     * DefaultImpls defaulting them to 1 and 35.
     */
    @GET("conversation/{conversationId}/content")
    Observable<ApiResource<ConversationContentResource>> getConversationContent(@Path("conversationId") String conversationId,
                                                                                @Query("filter") String filter,
                                                                                @Query("page") int page,
                                                                                @Query("limit") int limit);

    /**
     * Adds recipients with a POST to the recipients collection; single recipients are changed or
     * removed through the {conversationId}/recipients/{id} paths further down.
     */
    @POST("conversation/{conversationId}/recipients")
    Observable<ApiResource<Object>> addConversationRecipients(@Path("conversationId") String id, @Body ConversationRecipientResource recipients);

    /**
     * Fetches one conversation with polling_id=true fixed in the path.
     */
    @GET("conversation/{conversationId}?polling_id=true")
    Observable<ApiResource<ConversationItemResource>> getConversation(@Path("conversationId") String id);

    /**
     * Groups, users, apps and a group's members in a conversation are paged separately through
     * sibling recipients/ paths; each takes a primitive page and limit, which DefaultImpls
     * defaults to 1 and 35.
     */
    @GET("conversation/{conversationId}/recipients/groups")
    Observable<ApiResource<List<ConversationGroupResource>>> getConversationGroups(@Path("conversationId") String id,
                                                                                   @Query("page") int page,
                                                                                   @Query("limit") int limit);

    /**
     * Returns plain RecipientItem entries for users; apps use the same item type on their own
     * path.
     */
    @GET("conversation/{conversationId}/recipients/users")
    Observable<ApiResource<List<RecipientItem>>> getConversationUsers(@Path("conversationId") String id,
                                                                      @Query("page") int page,
                                                                      @Query("limit") int limit);

    @GET("conversation/{conversationId}/recipients/apps")
    Observable<ApiResource<List<RecipientItem>>> getConversationApps(@Path("conversationId") String id,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    /**
     * Both ids go into the path, so neither may be null.
     */
    @GET("conversation/{conversationId}/recipients/groups/{groupId}/members")
    Observable<ApiResource<List<RecipientItem>>> getConversationGroupMembers(@Path("conversationId") String conversationId,
                                                                             @Path("groupId") String groupId,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit);

    /**
     * GETs the bare recipients path with a free-text query, returning a RecipientDataResource
     * rather than a paged list; a null query omits the filter.
     */
    @GET("conversation/{conversationId}/recipients")
    Observable<ApiResource<RecipientDataResource>> getMentions(@Path("conversationId") String conversationId,
                                                               @Query("query") String query);

    /**
     * Returns the stored message, so the caller can replace a locally drafted message with the
     * server copy.
     */
    @POST("conversation/{conversationId}/messages")
    Observable<ApiResource<MessageDataResource>> postMessage(@Path("conversationId") String conversationId, @Body NewMessage newMessage);

    /**
     * message_id and parent_message_id are named parts converted by the configured converter and
     * left out when null. The three file parts are unnamed MultipartBody.Part values that must
     * carry their own names; the transcript and video-frame parts may be null, in which case
     * Retrofit skips them and only the main file is uploaded.
     */
    @Multipart
    @POST("conversation/{conversationId}/attachments")
    Observable<ApiResource<Object>> postConversationAttachment(@Path("conversationId") String conversationId,
                                                               @Part("message_id") String messageId,
                                                               @Part("parent_message_id") String parentMessageId,
                                                               @Part MultipartBody.Part body,
                                                               @Part MultipartBody.Part optionalTranscriptFile,
                                                               @Part MultipartBody.Part optionalVideoCaptureFrame);

    /**
     * Edits go to the top-level message/{messageId} path, not under the conversation, so only the
     * message id is needed.
     */
    @PUT("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> putMessage(@Path("messageId") String messageId, @Body EditedMessage message);

    /**
     * Sends an empty POST; the request itself is the typing signal.
     */
    @POST("conversation/{conversationId}/typing")
    Observable<ApiResource<Object>> postTyping(@Path("conversationId") String conversationId);

    /**
     * PUT with no body; only the conversation id in the path is needed.
     */
    @PUT("conversation/{conversationId}/unread")
    Observable<ApiResource<Object>> markConversationUnread(@Path("conversationId") String conversationId);

    /**
     * removeConversationRecipient and updateConversationRecipient share the same path shape and
     * differ in verb; update also sends a ConversationRecipientUpdateResource body.
     */
    @DELETE("conversation/{conversationId}/recipients/{id}")
    Observable<ApiResource<Object>> removeConversationRecipient(@Path("conversationId") String conversationId,
                                                                @Path("id") String recipientId);

    @PUT("conversation/{conversationId}/recipients/{userId}")
    Observable<ApiResource<Object>> updateConversationRecipient(@Path("conversationId") String conversationId,
                                                                @Path("userId") String userId,
                                                                @Body ConversationRecipientUpdateResource update);

    /**
     * Same unnamed-part rule as postAccountPhoto: the file part must carry its own form-data name.
     */
    @Multipart
    @POST("conversation/{conversationId}/photo")
    Observable<ApiResource<Object>> postConversationPhoto(@Path("conversationId") String id, @Part MultipartBody.Part file);

    /**
     * Group photos follow the same multipart pattern as conversation photos, keyed by group id.
     */
    @Multipart
    @POST("group/{groupId}/photo")
    Observable<ApiResource<Object>> postGroupPhoto(@Path("groupId") String groupId, @Part MultipartBody.Part file);

    /**
     * Uploads two unnamed parts in one request; either may be null and is then left out of the
     * multipart body.
     */
    @Multipart
    @POST("upload")
    Observable<ApiResource<Object>> fileUpload(@Part MultipartBody.Part thumbnail, @Part MultipartBody.Part attachment);

    /**
     * polling_id=true is fixed in the path; getGroups$default fills page 1, limit 35 and the
     * GroupFilter.None value when their bits are set.
     */
    @GET("group?polling_id=true")
    Observable<ApiResource<List<GroupDataResource>>> getGroups(@Query("page") int page, @Query("limit") int limit, @Query("filter") String filter);

    /**
     * Pages the members of a group with polling_id=true fixed in the path; DefaultImpls defaults
     * page and limit to 1 and 35.
     */
    @GET("group/{groupId}/members?polling_id=true")
    Observable<ApiResource<List<RecipientItem>>> getMembersForGroup(@Path("groupId") String groupId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Returns an OrganisationGroups object for the organisation rather than a paged list.
     */
    @GET("organisation/{organisationIdentifier}/groups")
    Observable<ApiResource<OrganisationGroups>> getGroupsForOrganisation(@Path("organisationIdentifier") String organisationIdentifier);

    /**
     * Bulk group fetch by POST, with the same optional polling_id handling as getBulkUsers.
     */
    @POST("groups")
    Observable<ApiResource<List<GroupDataResource>>> getBulkGroups(@Body BulkGetGroupsResource usersList, @Query("polling_id") Boolean updatePollingId);

    /**
     * Returns the updated group, so callers can replace their cached copy directly.
     */
    @PUT("group/{groupId}")
    Observable<ApiResource<GroupDataResource>> updateGroup(@Path("groupId") String id, @Body GroupUpdateResource body);

    @POST("group")
    Observable<ApiResource<GroupDataResource>> createGroup(@Body CreateGroupResource createGroupResource);

    /**
     * PUT and DELETE on the same member path: the PUT sends an Admin body for that member, and the
     * DELETE removes the member.
     */
    @PUT("group/{groupId}/members/{userId}")
    Observable<ApiResource<Object>> updateGroupMemberAdmin(@Path("groupId") String id, @Path("userId") String userId, @Body Admin admin);

    @DELETE("group/{groupId}/members/{userId}")
    Observable<ApiResource<Object>> deleteUserFromGroup(@Path("groupId") String id, @Path("userId") String userId);

    /**
     * Reuses BulkUsersResource, the body type of the bulk user fetch, to carry the members to
     * invite.
     */
    @POST("group/{groupId}/members")
    Observable<ApiResource<Object>> inviteMembersToGroup(@Path("groupId") String groupId, @Body BulkUsersResource members);

    /**
     * Invites users by posting UserInvitesResource to the top-level invite path, outside any
     * group.
     */
    @POST("invite")
    Observable<ApiResource<Object>> inviteNewUsers(@Body UserInvitesResource userInvites);

    /**
     * Pages the conversations attached to a group; DefaultImpls defaults page to 1 and limit to
     * 35.
     */
    @GET("group/{groupId}/conversations")
    Observable<ApiResource<List<GroupConversationResource>>> getConversationForGroup(@Path("groupId") String groupId, @Query("page") int page, @Query("limit") int limit);

    /**
     * putFeed and markFeedRead send the same PUT with the same body type; they differ only in the
     * Rx type: the Observable here versus a Single that emits one value or one error.
     */
    @PUT("feed")
    Observable<ApiResource<Object>> putFeed(@Body FeedReadResource folderId);

    @PUT("feed")
    Single<ApiResource<Object>> markFeedRead(@Body FeedReadResource folderId);

    /**
     * encoded = true leaves slashes and percent-escapes in the path as given, so a multi-segment
     * action path works and still resolves against the base URL. The caller builds the RequestBody
     * and therefore chooses its content type.
     */
    @POST("{path}")
    Observable<ApiResource<Object>> postClientAction(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    /**
     * Marks a folder read by POST to folders/{id}/mark-read with a FolderMarkReadResource body.
     */
    @POST("folders/{id}/mark-read")
    Observable<ApiResource<Object>> markReadMandatoryRead(@Path("id") String id, @Body FolderMarkReadResource markReadResource);

    /**
     * page is a primitive and always sent; limit is boxed and omitted when null.
     * getQuickLinks$default fills page 1 and limit 100.
     */
    @GET("folders/quick-links?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getQuickLinks(@Query("page") int page, @Query("limit") Integer limit);

    /**
     * Same shape as getQuickLinks, but its default helper uses a limit of 35.
     */
    @GET("mandatory-reads?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getMandatoryReads(@Query("page") int page, @Query("limit") Integer limit);

    /**
     * The root level returns SectionResource items, while folder contents below return
     * FolderResource items; both fix polling_id=true in the path.
     */
    @GET("folders?polling_id=true")
    Observable<ApiResource<List<SectionResource>>> getRootFolders(@Query("page") int page);

    /**
     * Lists a folder's contents by page with polling_id=true fixed in the path; no limit parameter
     * is sent.
     */
    @GET("folders/{id}/contents?polling_id=true")
    Observable<ApiResource<List<FolderResource>>> getFolderContents(@Path("id") String id, @Query("page") int page);

    /**
     * Fetches a single folder's details without the polling flag.
     */
    @GET("folders/{id}")
    Observable<ApiResource<FolderResource>> getFolderInfo(@Path("id") String id);

    /**
     * Records folder opens with a PUT to folders/opens; the response carries no typed payload.
     */
    @PUT("folders/opens")
    Observable<ApiResource<Object>> putFoldersSeen(@Body FoldersSeenResource foldersSeenResource);

    /**
     * Fetches one message by id from the top-level message path.
     */
    @GET("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> getMessage(@Path("messageId") String messageId);

    /**
     * The highlighted filter is fixed in the path, so this call takes no arguments.
     */
    @GET("message?filter=highlighted")
    Observable<ApiResource<List<MessageDataResource>>> getHighlights();

    /**
     * highlightMessage and deleteHighlightMessage use the same path with POST and DELETE; both
     * return the resulting message.
     */
    @POST("message/{messageId}/highlight")
    Observable<ApiResource<MessageDataResource>> highlightMessage(@Path("messageId") String messageId);

    @DELETE("message/{messageId}/highlight")
    Observable<ApiResource<MessageDataResource>> deleteHighlightMessage(@Path("messageId") String messageId);

    /**
     * DELETE on the message path returns the message in the response.
     */
    @DELETE("message/{messageId}")
    Observable<ApiResource<MessageDataResource>> deleteMessage(@Path("messageId") String messageId);

    /**
     * POSTs to poll and returns a StartupResource; include_startup_data is a primitive and always
     * sent, and startup$default defaults it to true.
     */
    @POST("poll")
    Observable<ApiResource<StartupResource>> startup(@Query("include_startup_data") boolean includeStartupData);

    /**
     * The Result wrapper delivers HTTP error statuses and network failures as onNext values
     * (Result.isError() or an unsuccessful response()) instead of ending the stream with onError,
     * so a polling loop can inspect each outcome and keep going. A null sequenceId leaves
     * sequence_id out.
     */
    @GET("poll/{polling_id}")
    Observable<Result<ApiResource<PollingDataResource>>> startPolling(@Path("polling_id") String polling_id, @Query("sequence_id") Long sequenceId);

    /**
     * getMessagesBefore, getMessagesAround and getMessagesAfter hit the same GET path and differ
     * only in which date key they send: before_date, around_date or after_date. relevant_only is
     * always sent; parent_message_id and limit are dropped when null.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesBefore(@Path("conversationId") String id, @Query("relevant_only") boolean relevantOnly,
                                                                         @Query("before_date") String date, @Query("parent_message_id") String parent_id,
                                                                         @Query("limit") Integer limit);

    /**
     * The around variant takes no parent id, so it pages the conversation's main message list
     * around the given date.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesAround(@Path("conversationId") String id, @Query("relevant_only") boolean relevantOnly,
                                                                         @Query("around_date") String date, @Query("limit") Integer limit);

    /**
     * Mirror of getMessagesBefore using after_date, for loading newer messages after a known
     * point.
     */
    @GET("conversation/{conversationId}/messages")
    Observable<ApiResource<List<MessageDataResource>>> getMessagesAfter(@Path("conversationId") String id, @Query("relevant_only") boolean relevantOnly,
                                                                        @Query("after_date") String date, @Query("parent_message_id") String parent_id,
                                                                        @Query("limit") Integer limit);

    /**
     * sibling_limit is a primitive and always sent; getRelatedMessages$default uses 2.
     */
    @GET("message/{messageId}/related-messages")
    Observable<ApiResource<NestedMessageDataResource>> getRelatedMessages(@Path("messageId") String messageId, @Query("sibling_limit") int sibling_limit);

    /**
     * The polling id goes into the path and must not be null.
     */
    @POST("subscribe/{pollingId}")
    Observable<ApiResource<Object>> subscribe(@Path("pollingId") String id, @Body SubscriptionBody body);

    /**
     * The gif id goes into the path, userId is sent under the query key id, and the locale is sent
     * as locale; postGif$default drops userId and fills the locale from Locale.getDefault() when
     * their bits are set.
     */
    @POST("conversation/{conversationId}/gif/{gifId}")
    Observable<ApiResource<MessageDataResource>> postGif(@Path("conversationId") String id, @Path("gifId") String gifId, @Query("id") String userId,
                                                         @Query("locale") String deviceLocale, @Body NewMessage message);

    /**
     * Returned as a Single, so the caller gets exactly one value or one error.
     */
    @GET("feed/post-types")
    Single<ApiResource<PostTypesResource>> getFeedPostTypes();

    /**
     * All nine query keys are optional in the request: any null argument is left out.
     * getFeedEvents$default supplies limit 10, FALSE for include_archived and inject_featured, and
     * the FeaturedFilter.Any value when their bits are set.
     */
    @GET("feed/events")
    Observable<ApiResource<FeedResource>> getFeedEvents(
            @Query("before_date") String date,
            @Query("important") Boolean important,
            @Query("limit") Integer limit,
            @Query("post_types") String postTypes,
            @Query("recipients") String ids,
            @Query("creator_ids") String creator_ids,
            @Query("include_archived") Boolean include_archived,
            @Query("inject_featured") Boolean injectFeatured,
            @Query("featured_filter") String featuredFilter
    );

    /**
     * comment_limit caps the comments returned with the event; the default helper passes 2.
     */
    @GET("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> getFeedEvent(@Path("eventId") String eventId,
                                                            @Query("comment_limit") Integer comment_limit);

    /**
     * Returns the updated event, so the follow state shown can be refreshed from the response.
     */
    @PUT("feed/events/{eventId}/follow-status")
    Observable<ApiResource<FeedEventResource>> updateFeedFollowStatus(
            @Path("eventId") String eventId,
            @Body FeedFollowStatus feedFollowStatus
    );

    /**
     * The two updateFeedEvent overloads send the same PUT; Java picks one from the static type of
     * the body argument, and the configured converter serialises that type.
     */
    @PUT("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> updateFeedEvent(
            @Path("eventId") String eventId,
            @Body FeedPreviewResource resource
    );

    /**
     * Overload taking UpdateFeedEventResource; the request is otherwise identical to the
     * FeedPreviewResource version.
     */
    @PUT("feed/events/{eventId}")
    Observable<ApiResource<FeedEventResource>> updateFeedEvent(
            @Path("eventId") String eventId,
            @Body UpdateFeedEventResource resource
    );

    /**
     * archiveFeedEvent and unarchiveFeedEvent are bodiless POSTs returning a Single with the
     * updated event.
     */
    @POST("feed/events/{eventId}/archive")
    Single<ApiResource<FeedEventResource>> archiveFeedEvent(@Path("eventId") String eventId);

    @POST("feed/events/{eventId}/unarchive")
    Single<ApiResource<FeedEventResource>> unarchiveFeedEvent(@Path("eventId") String eventId);

    /**
     * Deletion returns only the wrapper, with an Object payload.
     */
    @DELETE("feed/events/{eventId}")
    Single<ApiResource<Object>> deleteFeedEvent(@Path("eventId") String eventId);

    /**
     * Sends the report details as the body of a POST to the event's report path.
     */
    @POST("feed/events/{eventId}/report")
    Single<ApiResource<Object>> reportFeedEvent(@Path("eventId") String eventId, @Body ReportFeedEventResource reportFeedEventResource);

    /**
     * The path segment before /reports is named reportId here; the response is a FeedResource,
     * like the main feed listing.
     */
    @GET("feed/events/{reportId}/reports")
    Observable<ApiResource<FeedResource>> getReportedFeedEvents(
            @Path("reportId") String reportId
    );

    /**
     * Fetches per-event statistics as a FeedEventAnalyticsResource.
     */
    @GET("feed/events/{eventId}/stats")
    Observable<ApiResource<FeedEventAnalyticsResource>> getFeedEventAnalytics(@Path("eventId") String eventId);

    /**
     * Page-based audience listing; DefaultImpls fills limit 35.
     */
    @GET("feed/events/{eventId}/recipients")
    Observable<ApiResource<List<FeedAudienceResource>>> getFeedEventAudience(@Path("eventId") String eventId,
                                                                             @Query("page") Integer page,
                                                                             @Query("limit") Integer limit);

    /**
     * Pages by display-name cursor: after_display_name is the last name already loaded and is
     * omitted when null for the first page. acknowledged is a primitive and always sent, so each
     * call returns one of the two lists.
     */
    @GET("feed/events/{eventId}/acknowledged-recipients")
    Observable<ApiResource<List<AcknowledgementResource>>> getFeedEventAcknowledgements(@Path("eventId") String eventId,
                                                                                        @Query("acknowledged") boolean acknowledged,
                                                                                        @Query("after_display_name") String afterDisplayName,
                                                                                        @Query("limit") Integer limit);

    /**
     * Pages by the before_date cursor; a null reaction leaves that filter out and asks for all
     * reactions. The default helper fills limit 35.
     */
    @GET("feed/events/{eventId}/reactions")
    Observable<ApiResource<List<ReactionResource.FeedEventReactionResource>>> getFeedEventReactions(@Path("eventId") String eventId,
                                                                                                    @Query("before_date") String afterDisplayName,
                                                                                                    @Query("reaction") String reaction,
                                                                                                    @Query("limit") Integer limit);

    /**
     * Returns a Single with the updated event after the reaction change.
     */
    @PUT("feed/events/{eventId}/reactions")
    Single<ApiResource<FeedEventResource>> putFeedEventReaction(@Path("eventId") String eventId,
                                                                @Body ReactionUpdateResource update);

    /**
     * Comment likes live under the message path, not the feed event path, and use before_date for
     * paging; limit defaults to 35 in the helper.
     */
    @GET("message/{messageId}/likes")
    Observable<ApiResource<List<ReactionResource.CommentReactionResource>>> getFeedCommentLikes(@Path("messageId") String messageId,
                                                                                                @Query("before_date") String afterDisplayName,
                                                                                                @Query("limit") Integer limit);

    /**
     * Returns the updated message after the like change.
     */
    @PUT("message/{messageId}/likes")
    Observable<ApiResource<MessageDataResource>> putMessageLike(@Path("messageId") String messageId, @Body LikeUpdateResource update);

    /**
     * Shares a message to the feed by POSTing a FeedEventMessageForwardResource.
     */
    @POST("share/message")
    Observable<ApiResource<Object>> shareMessageToFeed(@Body FeedEventMessageForwardResource body);

    /**
     * page is boxed and optional; limit is a primitive and always sent, with the helper defaulting
     * to 35.
     */
    @GET("alias")
    Observable<ApiResource<List<AliasResource>>> getAliases(@Query("page") Integer page, @Query("limit") int limit);

    /**
     * Same paging rule as getAliases with a query string added.
     */
    @GET("alias/search")
    Observable<ApiResource<List<AliasResource>>> searchAliases(@Query("query") String query, @Query("page") Integer page, @Query("limit") int limit);

    /**
     * Bulk alias fetch by POST, with the same optional polling_id as the other bulk endpoints.
     */
    @POST("aliases")
    Observable<ApiResource<List<AliasResource>>> getBulkAliases(@Body BulkGetAliasesResource body, @Query("polling_id") Boolean updatePollingId);

    /**
     * Returns the newest event of a story; comment_limit defaults to 2 in the helper.
     */
    @GET("feed/stories/{storyId}/latest-event")
    Observable<ApiResource<FeedEventResource>> getFeedStoryLatestEvent(@Path("storyId") String storyId,
                                                                       @Query("comment_limit") Integer comment_limit);

    /**
     * event_id is optional and omitted when null; the helper also nulls page and sets limit 35
     * when their bits are set.
     */
    @GET("picker/feed-recipients")
    Observable<ApiResource<FeedRecipientSearchResource>> pickerFeedRecipients(@Query("query") String query,
                                                                              @Query("page") Integer page,
                                                                              @Query("event_id") String eventId,
                                                                              @Query("limit") Integer limit);

    /**
     * Sender picker with the same query, page and limit shape as the recipient picker, minus
     * event_id.
     */
    @GET("picker/feed-senders")
    Observable<ApiResource<FeedSenderSearchResource>> pickerFeedSenders(@Query("query") String query,
                                                                              @Query("page") Integer page,
                                                                              @Query("limit") Integer limit);

    /**
     * Archived events page by before_date; the helper defaults limit to 10.
     */
    @GET("feed/events/archive")
    Observable<ApiResource<FeedResource>> getArchivedFeedEvents(
            @Query("before_date") String date,
            @Query("recipients") String ids,
            @Query("creator_ids") String creator_ids,
            @Query("limit") Integer limit
    );

    /**
     * Bodiless POST returning a Single with an Object payload.
     */
    @POST("feed/events/{eventId}/remind")
    Single<ApiResource<Object>> remindFeedEventAudience(@Path("eventId") String eventId);

    /**
     * The four organisation searches (companies, departments, locations, job titles) share one
     * shape; limit is a primitive and always sent, and each default helper uses 35.
     */
    @GET("organisation/{organisationId}/companies/search")
    Observable<ApiResource<List<CompanyResource>>> searchCompanies(@Path("organisationId") String organisationId, @Query("query") String query, @Query("page") Integer page, @Query("limit") int limit);

    @GET("organisation/{organisationId}/departments/search")
    Observable<ApiResource<List<DepartmentResource>>> searchDepartments(@Path("organisationId") String organisationId, @Query("query") String query, @Query("page") Integer page, @Query("limit") int limit);

    @GET("organisation/{organisationId}/locations/search")
    Observable<ApiResource<List<LocationResource>>> searchLocations(@Path("organisationId") String organisationId, @Query("query") String query, @Query("page") Integer page, @Query("limit") int limit);

    @GET("organisation/{organisationId}/job-titles/search")
    Observable<ApiResource<List<JobTitleResource>>> searchJobTitles(@Path("organisationId") String organisationId, @Query("query") String query, @Query("page") Integer page, @Query("limit") int limit);

    /**
     * Unlike most endpoints, the search/ endpoints here return SearchResource without the
     * ApiResource wrapper and take page as a String.
     */
    @GET("search/all")
    Observable<SearchResource> searchAll(@Query("query") String query, @Query("enableLinkedAccountSearch") Boolean enableLinkedAccountSearch, @Query("page") String page);

    /**
     * The two searchApps overloads differ in arity; the longer one adds action and
     * conversation_id, and any null argument is omitted.
     */
    @GET("search/apps")
    Observable<SearchResource> searchApps(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    @GET("search/apps")
    Observable<SearchResource> searchApps(@Query("query") String query, @Query("action") String action,
                                          @Query("conversation_id") String conversationId, @Query("orgOnly") Boolean orgOnly,
                                          @Query("page") String page);

    /**
     * Searches connected services with only a query and page.
     */
    @GET("search/connected-services/all")
    Observable<SearchResource> searchConnectedServices(@Query("query") String query, @Query("page") String page);

    /**
     * Conversation search adds an optional action key to the usual query, orgOnly and page.
     */
    @GET("search/conversations")
    Observable<SearchResource> searchConversations(@Query("query") String query, @Query("orgOnly") Boolean orgOnly,
                                                   @Query("action") String action, @Query("page") String page);

    @GET("search/documents")
    Observable<SearchResource> searchDocuments(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    /**
     * searchEmails and searchExternalEmails send the same GET to search/external/emails with
     * identical parameters.
     */
    @GET("search/external/emails")
    Observable<SearchResource> searchEmails(@Query("query") String query, @Query("page") String page);

    /**
     * The external all, documents and emails searches sit under search/external/ and take only
     * query and page.
     */
    @GET("search/external/all")
    Observable<SearchResource> searchExternal(@Query("query") String query, @Query("page") String page);

    @GET("search/external/documents")
    Observable<SearchResource> searchExternalDocuments(@Query("query") String query, @Query("page") String page);

    @GET("search/external/emails")
    Observable<SearchResource> searchExternalEmails(@Query("query") String query, @Query("page") String page);

    /**
     * Unlike the other search/ calls, feed search is wrapped in ApiResource and pages with an
     * Integer.
     */
    @GET("search/feed")
    Observable<ApiResource<FeedSearchResource>> searchFeedEvents(@Query("query") String query, @Query("page") Integer page);

    @GET("search/folders")
    Observable<SearchResource> searchFolders(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    /**
     * Pages by the opaque next cursor, not page numbers; limit is always sent, and the helper
     * defaults it to 10 and the locale to Locale.getDefault().
     */
    @GET("search/gif")
    Observable<ApiResource<GifDataResource>> searchGifs(@Query("query") String query, @Query("locale") String locale,
                                                        @Query("next") String next, @Query("limit") int limit);

    /**
     * searchGroups$default sends orgOnly=TRUE when that bit is set, where the other search calls
     * leave orgOnly as passed.
     */
    @GET("search/groups")
    Observable<SearchResource> searchGroups(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    /**
     * Takes only a query and returns a single SearchIconResourceItem wrapped in ApiResource.
     */
    @GET("search/icons")
    Observable<ApiResource<SearchIconResourceItem>> searchIcons(@Query("query") String query);

    @GET("search/media")
    Observable<SearchResource> searchMedia(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    @GET("search/messages")
    Observable<SearchResource> searchMessages(@Query("query") String query, @Query("orgOnly") Boolean orgOnly, @Query("page") String page);

    /**
     * Every one of the eight keys is dropped when its argument is null, so a call can narrow by
     * group, group list, conversation, origin or action in any combination.
     */
    @GET("search/users")
    Observable<SearchResource> searchUser(@Query("query") String query,
                                          @Query("action") String action,
                                          @Query("group_id") String groupId,
                                          @Query("group_ids") String groupIds,
                                          @Query("conversation_id") String conversationId,
                                          @Query("orgOnly") Boolean orgOnly,
                                          @Query("from") String from,
                                          @Query("page") String page);

    /**
     * getApp reads app/{appId} while getAppIdentity reads app-identity/{appId}; both return
     * AppDataResource.
     */
    @GET("app/{appId}")
    Observable<ApiResource<AppDataResource>> getApp(@Path("appId") String appId);

    @GET("app-identity/{appId}")
    Observable<ApiResource<AppDataResource>> getAppIdentity(@Path("appId") String appId);

    /**
     * Connecting POSTs to app/{appId}/connection, while deleteApp below DELETEs
     * app-identity/{appId}/connection, so the two calls use different path roots.
     */
    @POST("app/{appId}/connection")
    Observable<ApiResource<AppDataResource>> addApp(@Path("appId") String appId);

    /**
     * Sends the full AppDataResource as the body and returns the stored app.
     */
    @PUT("app/shortcut/{appId}")
    Observable<ApiResource<AppDataResource>> putShortcut(@Path("appId") String appId, @Body AppDataResource appDataResource);

    /**
     * Lists apps with optional filter, page and limit.
     */
    @GET("app")
    Observable<ApiResource<List<AppDataResource>>> getApps(@Query("filter") String filter, @Query("page") Integer page, @Query("limit") Integer limit);

    @DELETE("app-identity/{appId}/connection")
    Observable<ApiResource<Object>> deleteApp(@Path("appId") String appId);

    /**
     * Fixed path with no arguments; the response is a conversation item.
     */
    @POST("blink/sales/connection")
    Observable<ApiResource<ConversationItemResource>> salesConnection();

    /**
     * Bulk app fetch by POST, with the same optional polling_id.
     */
    @POST("app-identities")
    Observable<ApiResource<List<AppDataResource>>> getBulkApps(@Body BulkGetAppResource body, @Query("polling_id") Boolean updatePollingId);

    /**
     * Pages by before_date; the helper defaults limit to 35.
     */
    @GET("notification-centre/events")
    Observable<ApiResource<List<NotificationEventResource>>> getNotificationCentreEvents(@Query("before_date") String date, @Query("limit") Integer limit);

    /**
     * Response<Void> discards the body, and an HTTP error status arrives as a Response whose
     * isSuccessful() is false rather than as onError; only network failures end the stream with an
     * error.
     */
    @POST("oauth/logout")
    Observable<Response<Void>> logout();

    /**
     * Updates notification-centre state with a PUT carrying NotificationCentreUpdateResource.
     */
    @PUT("notification-centre")
    Observable<ApiResource<Object>> putNotificationCentre(@Body NotificationCentreUpdateResource updateResource);

    /**
     * Create, update and delete of do-not-disturb entries share the do-not-disturb path; create
     * and update return the stored entry.
     */
    @POST("do-not-disturb")
    Observable<ApiResource<DoNotDisturbResource>> createDoNotDisturb(@Body DoNotDisturbResource createDoNotDisturbResource);

    @PUT("do-not-disturb/{id}")
    Observable<ApiResource<DoNotDisturbResource>> updateDoNotDisturb(@Path("id") String id, @Body DoNotDisturbResource doNotDisturbResource);

    @DELETE("do-not-disturb/{id}")
    Observable<ApiResource<Object>> deleteDoNotDisturb(@Path("id") String id);

    /**
     * Connection requests use one user path with POST to send, DELETE to remove and PUT with an
     * AcceptDenyResource to accept or deny.
     */
    @POST("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> sendConnectionRequest(@Path("userId") String userId);

    /**
     * deleteConnectionRequest and removeUserConnection send the same DELETE; both return the user
     * data.
     */
    @DELETE("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> deleteConnectionRequest(@Path("userId") String userId);

    @DELETE("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> removeUserConnection(@Path("userId") String userId);

    @PUT("user/{userId}/connection")
    Observable<ApiResource<UserDataResource>> updateUserConnection(@Path("userId") String userId, @Body AcceptDenyResource connectionType);

    /**
     * Posts a TranslateRequest and returns a TranslateResponse.
     */
    @POST("translate")
    Observable<ApiResource<TranslateResponse>> postTranslateRequest(@Body TranslateRequest translateRequest);

    /**
     * Returns the list of languages the translate endpoint supports.
     */
    @GET("translate/supported-languages")
    Observable<ApiResource<List<SupportedLanguageResource>>> getSupportedLanguages();

    /**
     * Toggles a recipe with an EnableResource body and returns a Single.
     */
    @PUT("recipes/{recipeId}")
    Single<ApiResource<Object>> putRecipe(@Path("recipeId") String recipeId, @Body EnableResource body);

    /**
     * getSurvey reads and postSurvey submits on the same surveys/{surveyId} path.
     */
    @GET("surveys/{surveyId}")
    Observable<ApiResource<SurveyResource>> getSurvey(@Path("surveyId") String surveyId);

    @POST("surveys/{surveyId}")
    Observable<ApiResource<SurveyResource>> postSurvey(@Path("surveyId") String surveyId, @Body SurveyResponseResource surveyResponseResource);

    /**
     * state and page are optional and omitted when null.
     */
    @GET("surveys")
    Observable<ApiResource<List<SurveyResource>>> getSurveys(@Query("state") String state, @Query("page") Integer page);

    /**
     * A POST that returns an AuthorisationUrlResource; redirect_path is omitted when null.
     */
    @POST("connector/{serviceId}/auth/{organisationAuthId}")
    Observable<ApiResource<AuthorisationUrlResource>> getAuthorisationUrl(@Path("serviceId") String serviceId, @Path("organisationAuthId") String organisationAuthId, @Query("redirect_path") String redirect_path);

    /**
     * Both the service id and the linked account id go into the path.
     */
    @DELETE("connector/{serviceId}/linked-accounts/{linkedAccountId}")
    Observable<ApiResource<Object>> revokeConnectedAccount(@Path("serviceId") String serviceId, @Path("linkedAccountId") String linkedAccountId);

    /**
     * The two getLinkedAccountService overloads are told apart by parameter type: an int page
     * lists services, and a String id fetches one.
     */
    @GET("linked-account-services")
    Observable<ApiResource<List<ServiceResource>>> getLinkedAccountService(@Query("page") int page);

    @GET("linked-account-services/{id}")
    Observable<ApiResource<ServiceResource>> getLinkedAccountService(@Path("id") String id);

    /**
     * Sends from, to and page as given; group_ids, disable_time_decay and limit are the ones the
     * default helper can override, with limit defaulting to 10.
     */
    @GET("analytics/trending-feed-posts")
    Observable<ApiResource<List<FeedEventResource>>> getTrendingPosts(@Query("from") String from,
                                                                      @Query("to") String to,
                                                                      @Query("page") Integer page,
                                                                      @Query("group_ids") String group_ids,
                                                                      @Query("disable_time_decay") String disable_time_decay,
                                                                      @Query("limit") Integer limit);

    /**
     * Lists linked accounts by page; page is a primitive and always sent.
     */
    @GET("linked-account")
    Observable<ApiResource<List<LinkedAccountResource>>> getLinkedAccounts(@Query("page") int page);

    /**
     * Response<Void> here too: the outcome is read from the status code alone.
     */
    @POST("auth/google/link")
    Observable<Response<Void>> linkGoogleAccount(@Body GoogleAuthBody body);

    /**
     * polling_id=true is fixed in the path; both include flags are dropped when null, and the
     * helper defaults limit to 10.
     */
    @GET("feed/events/scheduled?polling_id=true")
    Observable<ApiResource<List<FeedEventResource>>> getScheduledFeedEvents(@Query("include_alias_posts") Boolean includeAliasPosts,
                                                                            @Query("include_user_posts") Boolean includeUserPosts,
                                                                            @Query("page") Integer page,
                                                                            @Query("limit") Integer limit);

    /**
     * Scheduled events are deleted from their own scheduled/ path rather than the main events
     * path.
     */
    @DELETE("feed/events/scheduled/{eventId}")
    Single<ApiResource<Object>> deleteScheduledFeedEvent(@Path("eventId") String eventId);

    /**
     * Alias-scoped scheduled listing, with polling_id=true fixed in the path.
     */
    @GET("feed/events/scheduled/alias/{aliasId}?polling_id=true")
    Observable<ApiResource<List<FeedEventResource>>> getAliasScheduledFeedEvents(@Path("aliasId") String aliasId,
                                                                                 @Query("page") Integer page,
                                                                                 @Query("limit") Integer limit);

    /**
     * Creating a post returns the created FeedEventResource; retryFeedEvent below resends the same
     * body type for an existing event.
     */
    @POST("feed/events")
    Observable<ApiResource<FeedEventResource>> postFeedEvent(@Body FeedPreviewResource body);

    @GET("share/page-preview/{url}")
    Observable<ApiResource<FeedPreviewLink>> getFeedLinkPreview(@Path("url") String url);

    /**
     * Resends a FeedPreviewResource to the event's retry path and returns the event.
     */
    @POST("feed/events/{eventId}/retry")
    Observable<ApiResource<FeedEventResource>> retryFeedEvent(@Path("eventId") String eventId, @Body FeedPreviewResource body);

    /**
     * Updates a service's feed categories with a PUT and returns a Single.
     */
    @PUT("feed/services/{serviceId}/categories")
    Single<ApiResource<Object>> putFeedServiceCategory(@Path("serviceId") String serviceId, @Body FeedServiceCategoryResource updateResource);

    /**
     * Records a link click on an event with a FeedLinkClicked body.
     */
    @POST("feed/events/{eventId}/clicked")
    Observable<ApiResource<Object>> postEventClicked(@Path("eventId") String eventId, @Body FeedLinkClicked feedLinkClicked);

    /**
     * Static helpers that call the service with default values for arguments whose bit is set in {@code mask}.
     */
    final class DefaultImpls {
        /**
         * Each helper in this class follows one rule: bit 1<<n of mask refers to the n-th argument
         * after service, counting from zero, and a set bit replaces that argument with the
         * helper's default before the service method is called. A non-null marker is rejected with
         * UnsupportedOperationException. Here the query has no default; mask 6 (bits 2 and 4)
         * turns pickerFeedSenders("a", 3, 50) into pickerFeedSenders("a", null, 35), and the null
         * page is then left out of the request.
         */
        public static Observable pickerFeedSenders$default(AuthenticatedService service, String query, Integer page,
                Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickerFeedSenders");
            }
            return service.pickerFeedSenders(query, (mask & 2) != 0 ? null : page,
                    (mask & 4) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Bits 4 and 8 cover userId and deviceLocale; conversationId, gifId and message are always
         * forwarded. With mask 8, a device whose default locale is English (United Kingdom) sends
         * locale=en_GB.
         */
        public static Observable postGif$default(AuthenticatedService service, String conversationId, String gifId,
                String userId, String deviceLocale, NewMessage message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postGif");
            }
            return service.postGif(conversationId, gifId, (mask & 4) != 0 ? null : userId,
                    (mask & 8) != 0 ? Locale.getDefault().toString() : deviceLocale, message);
        }

        /**
         * Bit 2 fills the locale from Locale.getDefault().toString(), bit 4 clears the next cursor
         * for a first page, and bit 8 sets the limit to 10; mask 14 therefore starts a fresh
         * 10-item search in the device locale.
         */
        public static Observable searchGifs$default(AuthenticatedService service, String query, String locale,
                String next, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchGifs");
            }
            return service.searchGifs(query, (mask & 2) != 0 ? Locale.getDefault().toString() : locale,
                    (mask & 4) != 0 ? null : next, (mask & 8) != 0 ? 10 : limit);
        }

        /**
         * With mask 6, searchGroups("x", FALSE, "2") becomes searchGroups("x", TRUE, null):
         * organisation-only and no page key.
         */
        public static Observable searchGroups$default(AuthenticatedService service, String query, Boolean orgOnly,
                String page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchGroups");
            }
            return service.searchGroups(query, (mask & 2) != 0 ? Boolean.TRUE : orgOnly, (mask & 4) != 0 ? null : page);
        }

        /**
         * Bit 1 substitutes an empty query, bits 2 to 0x40 null their arguments, and bit 0x80
         * nulls page (written as the inverse test, with the same effect). Example: mask 0xFE keeps
         * only the query and omits every other key.
         */
        public static Observable searchUser$default(AuthenticatedService service, String query, String action,
                String groupId, String groupIds, String conversationId, Boolean orgOnly, String from, String page,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUser");
            }
            return service.searchUser((mask & 1) != 0 ? "" : query, (mask & 2) != 0 ? null : action,
                    (mask & 4) != 0 ? null : groupId, (mask & 8) != 0 ? null : groupIds,
                    (mask & 0x10) != 0 ? null : conversationId, (mask & 0x20) != 0 ? null : orgOnly,
                    (mask & 0x40) != 0 ? null : from, (mask & 0x80) == 0 ? page : null);
        }

        /**
         * Bit 1 nulls aliasId and bit 4 sets limit 10; page is forwarded as given.
         */
        public static Observable getAliasScheduledFeedEvents$default(AuthenticatedService service, String aliasId,
                Integer page, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAliasScheduledFeedEvents");
            }
            return service.getAliasScheduledFeedEvents((mask & 1) != 0 ? null : aliasId, page,
                    (mask & 4) != 0 ? Integer.valueOf(10) : limit);
        }

        /**
         * The date is always forwarded; bits 2 and 4 null the recipient and creator filters, and
         * bit 8 sets limit 10.
         */
        public static Observable getArchivedFeedEvents$default(AuthenticatedService service, String date, String ids,
                String creatorIds, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArchivedFeedEvents");
            }
            return service.getArchivedFeedEvents(date, (mask & 2) != 0 ? null : ids, (mask & 4) != 0 ? null : creatorIds,
                    (mask & 8) != 0 ? Integer.valueOf(10) : limit);
        }

        /**
         * Only limit has a default here: bit 4 sets 35, and messageId and beforeDate are forwarded
         * as given.
         */
        public static Observable getFeedCommentLikes$default(AuthenticatedService service, String messageId,
                String beforeDate, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedCommentLikes");
            }
            return service.getFeedCommentLikes(messageId, beforeDate, (mask & 4) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Bit 2 sets commentLimit to 2, so the event comes back with at most that many comments;
         * getFeedStoryLatestEvent$default uses the same value.
         */
        public static Observable getFeedEvent$default(AuthenticatedService service, String eventId,
                Integer commentLimit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEvent");
            }
            return service.getFeedEvent(eventId, (mask & 2) != 0 ? Integer.valueOf(2) : commentLimit);
        }

        /**
         * Bit 4 sets limit 35; eventId and page are forwarded as given.
         */
        public static Observable getFeedEventAudience$default(AuthenticatedService service, String eventId,
                Integer page, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEventAudience");
            }
            return service.getFeedEventAudience(eventId, page, (mask & 4) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Bit 8 sets limit 35; eventId, beforeDate and reaction are forwarded as given.
         */
        public static Observable getFeedEventReactions$default(AuthenticatedService service, String eventId,
                String beforeDate, String reaction, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEventReactions");
            }
            return service.getFeedEventReactions(eventId, beforeDate, reaction,
                    (mask & 8) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * The date has no default. Example: mask 0x44 sets limit to 10 (bit 4) and
         * include_archived to FALSE (bit 0x40) and passes the rest as given; mask 0x100 alone
         * swaps in the FeaturedFilter.Any value. Creator ids use the inverse test, which behaves
         * the same as the other bits.
         */
        public static Observable getFeedEvents$default(AuthenticatedService service, String date, Boolean important,
                Integer limit, String postTypes, String ids, String creatorIds, Boolean includeArchived,
                Boolean injectFeatured, String featuredFilter, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedEvents");
            }
            return service.getFeedEvents(date, (mask & 2) != 0 ? null : important,
                    (mask & 4) != 0 ? Integer.valueOf(10) : limit, (mask & 8) != 0 ? null : postTypes,
                    (mask & 0x10) != 0 ? null : ids, (mask & 0x20) == 0 ? creatorIds : null,
                    (mask & 0x40) != 0 ? Boolean.FALSE : includeArchived,
                    (mask & 0x80) != 0 ? Boolean.FALSE : injectFeatured,
                    (mask & 0x100) != 0 ? FeaturedFilter.Any.INSTANCE.getValue() : featuredFilter);
        }

        /**
         * Mirrors getFeedEvent$default: bit 2 sets commentLimit 2.
         */
        public static Observable getFeedStoryLatestEvent$default(AuthenticatedService service, String storyId,
                Integer commentLimit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeedStoryLatestEvent");
            }
            return service.getFeedStoryLatestEvent(storyId, (mask & 2) != 0 ? Integer.valueOf(2) : commentLimit);
        }

        /**
         * Mask 7 fills all three: page 1, limit 35 and the GroupFilter.None value, giving the
         * first 35 groups with no filter.
         */
        public static Observable getGroups$default(AuthenticatedService service, int page, int limit, String filter,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroups");
            }
            return service.getGroups((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? 35 : limit,
                    (mask & 4) != 0 ? GroupFilter.None.getValue() : filter);
        }

        /**
         * Bit 1 sets page 1 and bit 2 sets limit 35.
         */
        public static Observable getMandatoryReads$default(AuthenticatedService service, int page, Integer limit,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMandatoryReads");
            }
            return service.getMandatoryReads((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Bit 2 sets limit 35; the before-date cursor has no default.
         */
        public static Observable getNotificationCentreEvents$default(AuthenticatedService service, String date,
                Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotificationCentreEvents");
            }
            return service.getNotificationCentreEvents(date, (mask & 2) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Quick links default to page 1 and a larger limit of 100, against 35 for mandatory reads.
         */
        public static Observable getQuickLinks$default(AuthenticatedService service, int page, Integer limit, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuickLinks");
            }
            return service.getQuickLinks((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? Integer.valueOf(100) : limit);
        }

        /**
         * Bits 1 and 2 null the two include flags so they are omitted; page is forwarded as given
         * and bit 8 sets limit 10.
         */
        public static Observable getScheduledFeedEvents$default(AuthenticatedService service, Boolean includeAliasPosts,
                Boolean includeUserPosts, Integer page, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduledFeedEvents");
            }
            return service.getScheduledFeedEvents((mask & 1) != 0 ? null : includeAliasPosts,
                    (mask & 2) != 0 ? null : includeUserPosts, page, (mask & 8) != 0 ? Integer.valueOf(10) : limit);
        }

        /**
         * from, to and page are forwarded as given; bits 8 and 0x10 null group_ids and
         * disable_time_decay, and bit 0x20 sets limit 10.
         */
        public static Observable getTrendingPosts$default(AuthenticatedService service, String from, String to,
                Integer page, String groupIds, String disableTimeDecay, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrendingPosts");
            }
            return service.getTrendingPosts(from, to, page, (mask & 8) != 0 ? null : groupIds,
                    (mask & 0x10) != 0 ? null : disableTimeDecay, (mask & 0x20) != 0 ? Integer.valueOf(10) : limit);
        }

        /**
         * Bits 2 and 4 null page and eventId, and bit 8 sets limit 35; the query is always
         * forwarded.
         */
        public static Observable pickerFeedRecipients$default(AuthenticatedService service, String query, Integer page,
                String eventId, Integer limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pickerFeedRecipients");
            }
            return service.pickerFeedRecipients(query, (mask & 2) != 0 ? null : page, (mask & 4) != 0 ? null : eventId,
                    (mask & 8) != 0 ? Integer.valueOf(35) : limit);
        }

        /**
         * Bits 1 and 2 null query and page, and bit 4 sets limit 35.
         */
        public static Observable searchAliases$default(AuthenticatedService service, String query, Integer page,
                int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAliases");
            }
            return service.searchAliases((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : page,
                    (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * For the four organisation searches, bit 8 (the fourth argument) sets limit 35;
         * organisationId, query and page are forwarded as given.
         */
        public static Observable searchCompanies$default(AuthenticatedService service, String organisationId,
                String query, Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchCompanies");
            }
            return service.searchCompanies(organisationId, query, page, (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Same rule as searchCompanies$default: only limit, at bit 8, has a default of 35.
         */
        public static Observable searchDepartments$default(AuthenticatedService service, String organisationId,
                String query, Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchDepartments");
            }
            return service.searchDepartments(organisationId, query, page, (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Job-title search uses the same bit 8 default of 35 as the other organisation searches.
         */
        public static Observable searchJobTitles$default(AuthenticatedService service, String organisationId,
                String query, Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchJobTitles");
            }
            return service.searchJobTitles(organisationId, query, page, (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Location search: bit 8 sets limit 35, everything else is forwarded.
         */
        public static Observable searchLocations$default(AuthenticatedService service, String organisationId,
                String query, Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchLocations");
            }
            return service.searchLocations(organisationId, query, page, (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Bit 1 forces includeStartupData to true, so startup data is requested unless the caller
         * passes false with that bit clear.
         */
        public static Observable startup$default(AuthenticatedService service, boolean includeStartupData, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startup");
            }
            return service.startup((mask & 1) != 0 ? true : includeStartupData);
        }

        /**
         * Bit 1 nulls page so it is omitted; bit 2 sets limit 35.
         */
        public static Observable getAliases$default(AuthenticatedService service, Integer page, int limit, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAliases");
            }
            return service.getAliases((mask & 1) != 0 ? null : page, (mask & 2) != 0 ? 35 : limit);
        }

        /**
         * Bit 4 sets limit 35; getLocations$default uses the same bit and value.
         */
        public static Observable getCompanies$default(AuthenticatedService service, String organisationId,
                Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompanies");
            }
            return service.getCompanies(organisationId, page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * filter has no default; bits 4 and 8 set page 1 and limit 35.
         */
        public static Observable getConversationContent$default(AuthenticatedService service, String conversationId,
                String filter, int page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationContent");
            }
            return service.getConversationContent(conversationId, filter, (mask & 4) != 0 ? 1 : page,
                    (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Bits 2 and 4 give page 1 and limit 35, the same pair used by the group-member and
         * conversation-recipient helpers.
         */
        public static Observable getConversationForGroup$default(AuthenticatedService service, String groupId,
                int page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationForGroup");
            }
            return service.getConversationForGroup(groupId, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * Both ids are forwarded; bits 4 and 8 set page 1 and limit 35.
         */
        public static Observable getConversationGroupMembers$default(AuthenticatedService service,
                String conversationId, String groupId, int page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationGroupMembers");
            }
            return service.getConversationGroupMembers(conversationId, groupId, (mask & 4) != 0 ? 1 : page,
                    (mask & 8) != 0 ? 35 : limit);
        }

        /**
         * Bits 2 and 4 give page 1 and limit 35.
         */
        public static Observable getConversationGroups$default(AuthenticatedService service, String id, int page,
                int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationGroups");
            }
            return service.getConversationGroups(id, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * Bits 2 and 4 give page 1 and limit 35.
         */
        public static Observable getConversationUsers$default(AuthenticatedService service, String id, int page,
                int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversationUsers");
            }
            return service.getConversationUsers(id, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * beforeDate, filter and important have no defaults here; bit 8 sets messages to false and
         * bit 0x10 nulls updatePollingId so polling_id is omitted.
         */
        public static Observable getConversations$default(AuthenticatedService service, String beforeDate,
                String filter, Boolean important, boolean messages, Boolean updatePollingId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConversations");
            }
            return service.getConversations(beforeDate, filter, important, (mask & 8) != 0 ? false : messages,
                    (mask & 0x10) != 0 ? null : updatePollingId);
        }

        /**
         * Bit 4 sets limit 35.
         */
        public static Observable getLocations$default(AuthenticatedService service, String organisationId,
                Integer page, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLocations");
            }
            return service.getLocations(organisationId, page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * Bits 2 and 4 give page 1 and limit 35.
         */
        public static Observable getMembersForGroup$default(AuthenticatedService service, String groupId, int page,
                int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMembersForGroup");
            }
            return service.getMembersForGroup(groupId, (mask & 2) != 0 ? 1 : page, (mask & 4) != 0 ? 35 : limit);
        }

        /**
         * Bit 2 sets siblingLimit to 2, matching the comment limit used by the feed-event helpers.
         */
        public static Observable getRelatedMessages$default(AuthenticatedService service, String messageId,
                int siblingLimit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRelatedMessages");
            }
            return service.getRelatedMessages(messageId, (mask & 2) != 0 ? 2 : siblingLimit);
        }
    }
}
