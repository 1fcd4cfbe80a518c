package ru.garnetix.common.data.network

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.garnetix.common.entity.retrofit.request.CheckKeyRequest
import ru.garnetix.common.entity.retrofit.request.CheckPhoneRequest
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import ru.garnetix.common.entity.retrofit.request.RecoveryRequest
import ru.garnetix.common.entity.retrofit.request.RegistrationRequest
import ru.garnetix.common.entity.retrofit.request.SaveUserRequest
import ru.garnetix.common.entity.retrofit.response.CheckKeyResponse
import ru.garnetix.common.entity.retrofit.response.CheckPhoneResponse
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.KeyResponse
import ru.garnetix.common.entity.retrofit.response.UserResponse

/**
 * Здесь содержаться все методы которые имеют отношение к авторизации и регистрации
 */
interface AuthService {

    /**
     * Авторизация
     *
     * @return [UserResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("user/login/")
    fun apiLogin(@FieldMap request: LoginRequest): Single<UserResponse>

    /**
     * Авторизация через соц сеть
     *
     * @return [UserResponse] сущность авторизации
     */
    @GET("social/{social_name}/")
    suspend fun addSocialTokenApiCall(
        @Path("social_name") socialName: String,
        @Query("access_token") token: String,
        @Query("device") device: String
    ): Result<UserResponse>

    /**
     * Авторизация через соц сеть
     *
     * @return [UserResponse] сущность авторизации
     */
    @GET("social/{social_name}/")
    suspend fun addSocialTokenApiCall(
        @Path("social_name") socialName: String,
        @Query("access_token") token: String,
        @Query("device") device: String,
        @Query("uuid") uuid: String,
        @Query("app") app: String = "db",
        @Query("platform") platform: String = "android",
    ): Result<UserResponse>

    /**
     * Проверка существования сессии
     *
     * @return [UserResponse] сущность авторизации
     */
    @GET("user/session/")
    fun apiGetSession(): Single<UserResponse>

    /**
     * Авторизация по коду
     *
     * @return [UserResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("social/activation/")
    fun apiUserActivation(
        @Field("number") phoneNumber: String?,
        @Field("key_token") key: String,
        @Field("code") code: String?
    ): Single<UserResponse>

    /**
     * Проверка существования номера
     *
     * @return [CheckPhoneResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("check/number/")
    fun apiCheckPhone(@FieldMap request: CheckPhoneRequest): Single<CheckPhoneResponse>

    /**
     * Проверка ключа на идентификаторность определнному типу документа
     *
     * @return [CheckKeyResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("check/key/")
    fun apiCheckKey(@FieldMap request: CheckKeyRequest): Single<CheckKeyResponse>

    /**
     * Проверка код от captcha
     *
     * @return [ErrorResponse] сущность с ошибкой
     */
    @FormUrlEncoded
    @POST
    fun apiCheckCaptcha(
        @Url url: String,
        @Query("captcha") text: String,
        @FieldMap request: CheckPhoneRequest
    ): Single<ErrorResponse>

    /**
     * Проверяет зарегистрирован ли номер
     *
     * @param number пользователя
     * @return [CheckRegistrationResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("check/registration/")
    fun apiCheckRegistration(@Field("number") number: String): Single<CheckRegistrationResponse>

    /**
     * Отправляет код авторизации на указанный номер телефона
     *
     * @param phone пользователя
     * @return [KeyResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("check/mobile_id/")
    fun apiCheckMobileId(
        @Field("number") phone: String,
        @Field("type") type: String
    ): Single<KeyResponse>

    /**
     * Регистрация
     *
     * @return [UserResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("user/create/")
    fun apiRegistration(@FieldMap request: RegistrationRequest): Single<UserResponse>

    /**
     * Восстановление пароля
     *
     * @return [UserResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("user/recovery/")
    fun apiRecovery(@FieldMap request: RecoveryRequest): Single<UserResponse>

    /**
     * Сохраняет в беке токен устройства
     *
     * @return Completable
     */
    @FormUrlEncoded
    @POST
    fun doSendDeviceTokenApiCall(
        @Url url: String,
        @FieldMap request: Map<String, String>
    ): Completable

    /**
     * Выход из аккаунта
     *
     * @return Single<Any>
     */
    @FormUrlEncoded
    @POST("user/logout")
    fun apiLogout(@Field("token") token: String): Single<Any>

    /**
     * Удаление аккаунта
     *
     * @return [ErrorResponse] сущность с ошибкой
     */
    @GET("user/deactivate")
    fun apiDeactivation(): Single<ErrorResponse>

    /**
     * Сохранение данных пользователя
     *
     * @return [UserResponse] сущность авторизации
     */
    @FormUrlEncoded
    @POST("user/save/")
    fun apiUserSave(@FieldMap request: SaveUserRequest): Single<UserResponse>
}
