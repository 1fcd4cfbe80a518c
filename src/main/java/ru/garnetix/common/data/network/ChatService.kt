package ru.garnetix.common.data.network

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.garnetix.common.entity.retrofit.request.DialogCreateRequest
import ru.garnetix.common.entity.retrofit.request.DialogRequest
import ru.garnetix.common.entity.retrofit.request.DialogsRequest
import ru.garnetix.common.entity.retrofit.request.MessagesRequest
import ru.garnetix.common.entity.retrofit.request.ReadMessagesRequest
import ru.garnetix.common.entity.retrofit.request.SendMessageRequest
import ru.garnetix.common.entity.retrofit.response.DialogCreateResponse
import ru.garnetix.common.entity.retrofit.response.DialogNotifyResponse
import ru.garnetix.common.entity.retrofit.response.DialogsResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.FavoriteResponse
import ru.garnetix.common.entity.retrofit.response.MessageResponse
import ru.garnetix.common.entity.retrofit.response.MessagesBadgeResponse
import ru.garnetix.common.entity.retrofit.response.MessagesResponse
import ru.garnetix.common.entity.retrofit.response.ReadersResponse

/**
 * Запросы относящиеся к чату и сообщениям
 */
interface ChatService {

    /**
     * Загрузка диалогов c компаниями
     */
    @GET("dialogs/list/")
    fun apiLoadDialogs(
        @QueryMap dialogsRequest: DialogsRequest,
        @Query("v") v: Int = 3
    ): Single<DialogsResponse>

    /**
     * Получение бейджа на кол-во непрочитанных сообщений
     */
    @POST("dialogs/unreaded/")
    fun apiLoadChatBadge(
        @Query("interface") app: String
    ): Observable<MessagesBadgeResponse>

    /**
     * Загрузка сообщений
     */
    @GET("dialog/messages")
    fun apiLoadMessages(@QueryMap request: MessagesRequest): Single<MessagesResponse>

    /**
     * Загрузка диалога
     */
    @GET("dialog/get")
    fun apiLoadDialog(@QueryMap request: DialogRequest): Single<DialogCreateResponse>

    /**
     * Фиксация времени для печати (когда юзер печатает сообщение)
     */
    @GET("dialog/writing")
    fun apiChatWriting(@Query("dialog") dialog: Int): Single<ErrorResponse>

    /**
     * Отправка на архивацию
     */
    @GET("dialog/exit")
    fun apiExitDialog(
        @Query("dialog") dialog: Int,
        @Query("company") company: Int,
    ): Single<ErrorResponse>

    /**
     * Отметка о прочтении
     */
    @FormUrlEncoded
    @POST("dialog/read")
    fun apiReadMessages(@FieldMap request: ReadMessagesRequest): Single<ErrorResponse>

    /**
     * Создание диалога
     */
    @FormUrlEncoded
    @POST("dialog/create")
    fun apiDialogCreate(
        @FieldMap request: DialogCreateRequest,
        @Query("v") v: Int = 3
    ): Single<DialogCreateResponse>

    /**
     * Отправка сообщения
     */
    @FormUrlEncoded
    @POST("dialog/message")
    fun apiSendMessage(@FieldMap request: SendMessageRequest): Single<MessageResponse>


    /**
     * Включение/выключение уведомлений
     */
    @GET("dialog/notify")
    fun apiSetupDialogNotification(@Query("dialog") dialog: Int): Single<DialogNotifyResponse>

    /**
     * Перенос диалога в/из избранное
     */
    @GET("dialog/favorite")
    fun apiFavorite(@Query("dialog") id: Int): Single<FavoriteResponse>

    /*-------------------------------- Messages ------------------------------*/

    /**
     * Загрузка списка просмотренных
     */
    @GET("message/readers")
    fun apiGetReaders(@Query("id") id: Long): Single<ReadersResponse>

    /**
     * Удаление сообщения
     */
    @GET("message/remove")
    fun apiRemoveMessage(
        @Query("id") id: Int,
        @Query("v") v: Int = 2
    ): Single<MessageResponse>

    /**
     * Загрузка сообщения
     */
    @GET("message/get")
    fun apiGetMessage(@Query("id") id: Int): Single<MessageResponse>
}
