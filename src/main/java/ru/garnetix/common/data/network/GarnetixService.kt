package ru.garnetix.common.data.network

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import ru.garnetix.common.entity.retrofit.request.CompaniesRequest
import ru.garnetix.common.entity.retrofit.request.DealsRequest
import ru.garnetix.common.entity.retrofit.request.GroupConfirmRequest
import ru.garnetix.common.entity.retrofit.request.GroupServicesRequest
import ru.garnetix.common.entity.retrofit.request.HistoryVersionsRequest
import ru.garnetix.common.entity.retrofit.request.MultiReservationRequest
import ru.garnetix.common.entity.retrofit.request.OperationsRequest
import ru.garnetix.common.entity.retrofit.request.PlaceListRequest
import ru.garnetix.common.entity.retrofit.request.PointsRequest
import ru.garnetix.common.entity.retrofit.request.ReservationEditRequest
import ru.garnetix.common.entity.retrofit.request.ServiceBookingsRequest
import ru.garnetix.common.entity.retrofit.request.UrlPaymentRequest
import ru.garnetix.common.entity.retrofit.response.AppointmentsResponse
import ru.garnetix.common.entity.retrofit.response.BookingsResponse
import ru.garnetix.common.entity.retrofit.response.CertificateResultPaymentResponse
import ru.garnetix.common.entity.retrofit.response.CityResponse
import ru.garnetix.common.entity.retrofit.response.CompaniesResponse
import ru.garnetix.common.entity.retrofit.response.ConfirmBookingResponse
import ru.garnetix.common.entity.retrofit.response.DealResponse
import ru.garnetix.common.entity.retrofit.response.DealsResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.FileResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatePaymentResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificateResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatesResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatesTemplatesResponse
import ru.garnetix.common.entity.retrofit.response.GroupServiceResponse
import ru.garnetix.common.entity.retrofit.response.GroupServicesResponse
import ru.garnetix.common.entity.retrofit.response.HistoryVersionsResponse
import ru.garnetix.common.entity.retrofit.response.LoginTypesResponse
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse
import ru.garnetix.common.entity.retrofit.response.OperationResponse
import ru.garnetix.common.entity.retrofit.response.PlaceListResponse
import ru.garnetix.common.entity.retrofit.response.PointsResponse
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.entity.retrofit.response.ServicesResponse
import ru.garnetix.common.entity.retrofit.response.SuccessResponse
import ru.garnetix.common.entity.retrofit.response.UserBalanceResponse
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse
import ru.garnetix.common.entity.retrofit.response.UserDiscountResponse
import ru.garnetix.common.entity.retrofit.response.UserInfoResponse

/**
 * Это основной сервис, там содержаться методы которые выполняют работу относящуюся ко всем приложениям
 */
interface GarnetixService {

    /*----------------------------Tech-------------------------------*/

    /**
     * Выставление флага нахождения приложения в фоне
     *
     * @return ErrorResponse сущность с ошибкой
     */
    @GET("app/background/")
    fun doAppInBackgroundApiCall(): Single<ErrorResponse>

    /**
     * Выставление флага нахождения приложения на переднем плане
     *
     * @return ErrorResponse сущность с ошибкой
     */
    @GET("app/active/")
    fun doAppInForegroundApiCall(): Single<ErrorResponse>

    /**
     * Загрузка одного файла
     *
     * @return FileResponse сущность для загрузки файла
     */
    @Multipart
    @POST
    fun apiLoadFile(@Url url: String, @Part file: MultipartBody.Part): Single<FileResponse>

    /**
     * Загрузка доступных способов авторизации
     *
     * @return [LoginTypesResponse]
     */
    @GET("auth/types/")
    suspend fun getLoginTypes(
        @Query("country") country: String,
        @Query("source") source: String,
        @Query("version") version: String,
        @Query("app") app: String
    ): Result<LoginTypesResponse>

    /**
     * Загрузка истории версий приложения
     *
     * @return [HistoryVersionsResponse]
     */
    @GET("app/changelog/")
    suspend fun getHistoryVersions(@QueryMap request: HistoryVersionsRequest): Result<HistoryVersionsResponse>

    /*----------------------------Country-------------------------------*/

    /**
     * Загрузка кодов странс
     *
     * @return [MobileCodeResponse] список всех кодов стран
     */
    @GET("country/list/")
    fun loadMobileCodes(): Observable<MobileCodeResponse>

    /*----------------------------Companies-------------------------------*/

    /**
     * Загрузка точек
     *
     * @return PointsResponse сущность с компаниями на карте
     */
    @FormUrlEncoded
    @POST("catalog/map")
    fun apiLoadPoints(@FieldMap request: PointsRequest): Single<PointsResponse>

    /**
     * Загрузка компаний
     *
     * @return CompaniesResponse сущность содержит все поля компании
     */
    @FormUrlEncoded
    @POST("catalog/by_id")
    fun apiLoadCompaniesById(@FieldMap request: CompaniesRequest): Single<CompaniesResponse>

    /*----------------------------Cities-------------------------------*/

    /**
     * Изменение города
     *
     * @return CityResponse сущность города
     */
    @GET("city/change/{id}/")
    fun apiCityChange(@Path("id") cityId: Int): Single<CityResponse>

    /*----------------------------Reservation-------------------------------*/

    /**
     * Бронирование многих сервисов
     *
     * @return ReservationResponse сущность бронирования
     */
    @FormUrlEncoded
    @POST("record/reservation")
    fun apiReservationAppointment(
        @FieldMap pRequest: MultiReservationRequest,
        @QueryMap qRequest: MultiReservationRequest
    ): Single<ReservationResponse>

    /**
     * Изменение записи
     *
     * @return ReservationResponse сущность бронирования
     */
    @FormUrlEncoded
    @POST("record/edit")
    fun apiReservationEdit(
        @Query("company") company: Int,
        @FieldMap request: ReservationEditRequest
    ): Single<ReservationResponse>

    /**
     * Загрузка новых правил
     *
     * @return ReservationResponse сущность правил комании
     */
    @GET("records/rules")
    fun apiGetRules(@Query("id") id: Long): Single<ReservationResponse>

    /**
     * Загрузка услуг (Бронирование)
     *
     * @return ServicesResponse список услуг
     */
    @GET("company/services/{id}/")
    fun apiLoadServices(
        @Path("id") id: Int,
        @Query("share") discountId: Int = 0,
        @Query("master") workerId: Int = 0
    ): Single<ServicesResponse>

    /*----------------------------Deals-------------------------------*/

    /**
     * Загрузка акции
     *
     * @return DealResponse сущность акции
     */
    @GET("shares/view/{id}")
    fun apiLoadDeal(@Path("id") id: Int): Single<DealResponse>

    /**
     * Загрузка акций
     *
     * @return DealsResponse список акций
     */
    @GET("shares/list/")
    fun apiLoadDeals(@QueryMap request: DealsRequest): Single<DealsResponse>

    /*----------------------------Appointments-------------------------------*/

    /**
     * Загрузка записей пользователя
     *
     * @return AppointmentsResponse список записей
     */
    @GET("user/bookings/")
    fun apiLoadAppointments(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("past") past: Int = 0,
        @Query("v") version: Int = 3
    ): Single<AppointmentsResponse>

    /**
     * Отмена записи пользователя
     *
     * @return ErrorResponse сущность с ошибкой
     */
    @GET("booking/remove/")
    fun apiCancelAppointment(@Query("id") id: Long): Single<ErrorResponse>

    /**
     * Скрыть запись
     *
     * @return SuccessResponse сущность удачного запроса
     */
    @GET("booking/hide")
    fun apiHideEntry(@Query("id") id: Long): Single<SuccessResponse>

    /**
     * Очистить список всех скрытых записей
     *
     * @return SuccessResponse сущность удачного запроса
     */
    @GET("record/hide_all")
    fun apiHideAllEntries(): Single<SuccessResponse>

    /**
     * Получение подарочных сертификатов
     *
     * @return [GetCertificatesResponse] сертификаты
     */
    @FormUrlEncoded
    @POST("certificate/catalog/")
    fun getCertificates(
        @Field("city_id") cityId: Int,
        @Field("app") app: String = "garnetix.flamingo"
    ): Single<GetCertificatesResponse>

    /**
     * Получение шаблонов подарочного сертификата
     *
     * @return [GetCertificatesTemplatesResponse] шаблоны сертификатов
     */
    @GET("certificate/templates/")
    fun getCertificateTemplates(@Query("company") companyId: Int): Single<GetCertificatesTemplatesResponse>

    /**
     * Получение шаблона подарочного сертификата
     *
     * @return [GetCertificateResponse] шаблон сертификата
     */
    @GET("certificate/template/")
    fun getCertificateTemplate(
        @Query("company") companyId: Int,
        @Query("template_id") templateId: Int
    ): Single<GetCertificateResponse>

    /**
     * Получение урла для оплаты подарочного сертификата
     *
     * @return [GetCertificatePaymentResponse] url for payment
     */
    @GET("certificate/prepare/")
    fun getUrlPayment(@QueryMap(encoded = true) request: UrlPaymentRequest): Single<GetCertificatePaymentResponse>

    /**
     * Загрузка результата покупки
     *
     * @return [CertificateResultPaymentResponse]
     */
    @GET("certificate/check/")
    fun getResultPaymentCertificate(@Query("certificate") certificateId: String): Observable<CertificateResultPaymentResponse>

    /**
     *  Список переносимых услуг
     *
     * @return [BookingsResponse]
     */
    @GET("groupbooking/booking_list/")
    fun getGroupBookingList(@QueryMap request: ServiceBookingsRequest): Single<BookingsResponse>

    /**
     *  Список переносимых услуг (для выбора мест)
     *
     * @return [PlaceListResponse]
     */
    @GET("groupbooking/place_list/")
    fun getPlaceList(@QueryMap request: PlaceListRequest): Single<PlaceListResponse>

    /**
     *  Список переносимых услуг (для выбора другой услуги)
     *
     * @return [GroupServicesResponse]
     */
    @GET("groupbooking/service_list/")
    fun getGroupServiceList(@QueryMap request: GroupServicesRequest): Single<GroupServicesResponse>

    /**
     *  Услуга для переноса
     *
     * @return [GroupServiceResponse]
     */
    @GET("groupbooking/service_item/")
    fun getGroupServiceItem(
        @Query("company") companyId: Int,
        @Query("service") serviceId: Int,
    ): Single<GroupServiceResponse>

    /**
     *  Оплата одной записи
     *
     * @return [ConfirmBookingResponse]
     */
    @FormUrlEncoded
    @POST("groupbooking/confirm/")
    fun confirmGroupBooking(
        @Query("company") companyId: Int,
        @FieldMap request: GroupConfirmRequest
    ): Single<ConfirmBookingResponse>

/*----------------------------User (Balance)-------------------------------*/

    /**
     * Получение информации о профиле
     *
     * @return [UserInfoResponse]
     */
    @GET("user/info/")
    fun loadUserInfo(): Single<UserInfoResponse>

    /**
     * Получение баланса пользователя
     *
     * @return [UserBalanceResponse]
     */
    @GET("user/balance/")
    fun loadUserBalance(): Single<UserBalanceResponse>

    /**
     * Получение бонусов пользователя
     *
     * @return [UserBonusesResponse]
     */
    @GET("user/bonuses/")
    fun loadUserBonuses(): Single<UserBonusesResponse>

    /**
     * Получение скидок пользователя
     *
     * @return [UserDiscountResponse]
     */
    @GET("user/discount/")
    fun loadUserDiscounts(): Single<UserDiscountResponse>

    /**
     * Получение операций по балансу
     *
     * @return [OperationResponse]
     */
    @GET("user/balance_operations/")
    fun loadBalance(@QueryMap request: OperationsRequest): Single<OperationResponse>

    /**
     * Получение операций по бонусам
     *
     * @return [OperationResponse]
     */
    @GET("user/bonus_operations/")
    fun loadBonuses(@QueryMap request: OperationsRequest): Single<OperationResponse>
}
