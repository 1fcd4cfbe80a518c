/*
 * Declares the HTTP endpoints that Retrofit turns into calls against the Api.legacy base URL,
 * through the proxy that RetrofitManager.initClients creates from this interface. Most methods
 * return an RxJava Single or Observable, which the RxJava2 call adapter turns into a deferred
 * request that runs only when subscribed. The suspend methods return Result and depend on the
 * other call adapter RetrofitManager registers. Request objects passed as @QueryMap or @FieldMap
 * are expanded entry by entry into query parameters or form fields. The shared Gson instance
 * parses each reply into the declared response type.
 */
package ru.garnetix.common.data.network

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import ru.garnetix.common.entity.retrofit.request.AddReviewRequest
import ru.garnetix.common.entity.retrofit.request.CatalogRequest
import ru.garnetix.common.entity.retrofit.request.CitiesRequest
import ru.garnetix.common.entity.retrofit.request.DatesRequest
import ru.garnetix.common.entity.retrofit.request.ExamplesRequest
import ru.garnetix.common.entity.retrofit.request.FavoriteExampleRequest
import ru.garnetix.common.entity.retrofit.request.HomeRequest
import ru.garnetix.common.entity.retrofit.request.MoveAppointmentRequest
import ru.garnetix.common.entity.retrofit.request.MultiTimesRequest
import ru.garnetix.common.entity.retrofit.request.ReservationCancelRequest
import ru.garnetix.common.entity.retrofit.request.ReservationConfirmRequest
import ru.garnetix.common.entity.retrofit.request.ReviewsRequest
import ru.garnetix.common.entity.retrofit.request.SearchCityRequest
import ru.garnetix.common.entity.retrofit.request.ServiceDescriptionRequest
import ru.garnetix.common.entity.retrofit.request.ServiceInfoRequest
import ru.garnetix.common.entity.retrofit.request.ServiceTimeRequest
import ru.garnetix.common.entity.retrofit.request.SimpleDatesRequest
import ru.garnetix.common.entity.retrofit.request.VersionRequest
import ru.garnetix.common.entity.retrofit.response.AppointmentResponse
import ru.garnetix.common.entity.retrofit.response.BadgesResponse
import ru.garnetix.common.entity.retrofit.response.CatalogResponse
import ru.garnetix.common.entity.retrofit.response.CitiesResponse
import ru.garnetix.common.entity.retrofit.response.CompanyResponse
import ru.garnetix.common.entity.retrofit.response.CountResponse
import ru.garnetix.common.entity.retrofit.response.DatesResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.ExamplesResponse
import ru.garnetix.common.entity.retrofit.response.FilterResponse
import ru.garnetix.common.entity.retrofit.response.HomeResponse
import ru.garnetix.common.entity.retrofit.response.ReviewResponse
import ru.garnetix.common.entity.retrofit.response.ReviewsResponse
import ru.garnetix.common.entity.retrofit.response.ServiceDescriptionResponse
import ru.garnetix.common.entity.retrofit.response.ServiceInfoResponse
import ru.garnetix.common.entity.retrofit.response.ServiceTimeResponse
import ru.garnetix.common.entity.retrofit.response.SimpleDatesResponse
import ru.garnetix.common.entity.retrofit.response.SuccessResponse
import ru.garnetix.common.entity.retrofit.response.TimesResponse
import ru.garnetix.common.entity.retrofit.response.VersionResponse
import ru.garnetix.common.entity.retrofit.response.WorkerResponse
import ru.garnetix.common.entity.retrofit.response.WorkersResponse

interface LegacyService {

    @GET("city/search")
    fun apiSearchCity(@QueryMap request: SearchCityRequest): Single<CitiesResponse>

    /**
     * Both values are URL-encoded by Retrofit and sent as the city and country query parameters;
     * the reply is parsed as CountResponse.
     */
    @GET("city/check/")
    fun apiCheckCity(
        @Query("city") city: String,
        @Query("country") country: String
    ): Single<CountResponse>

    /**
     * The id replaces the {id} path segment, while the ReviewsRequest entries go into the query
     * string, so paging or filter values travel beside the id rather than in the path.
     */
    @GET("reviews/list/{id}")
    fun apiLoadReviews(
        @Path("id") id: Int,
        @QueryMap request: ReviewsRequest
    ): Single<ReviewsResponse>

    /**
     * Removal is a GET with the id in the path, so the request carries no body; the outcome
     * arrives as ErrorResponse.
     */
    @GET("reviews/remove/{id}")
    fun apiRemoveReview(@Path("id") id: Int): Single<ErrorResponse>

    @FormUrlEncoded
    @POST("reviews/save/")
    fun apiAddReview(
        @FieldMap request: AddReviewRequest,
        @Query("v") v: Int
    ): Single<ReviewResponse>

    //region Complaint
    @GET("company/complaint")
    fun apiComplaint(
        @Query(value = "text", encoded = true) text: String,
        @Query("review_id") reviewId: Int,
        @Query("app") app: String,
        @Query("type") type: String,
        @Query("company") companyID: Int,
    ): Single<ErrorResponse>

    /**
     * The defaults apply only to Kotlin callers. With no arguments the request carries v=3 and
     * app=garnetix.
     */
    @GET("office/beauty/badges/")
    fun apiGetBadges(
        @Query("v") v: Int = 3,
        @Query("app") platform: String = "garnetix",
    ): Observable<BadgesResponse>

    /**
     * The reply is parsed into Any, so callers get whatever Gson builds for the JSON (maps, lists,
     * strings, numbers) rather than a typed object.
     */
    @FormUrlEncoded
    @POST("novelty/reset/")
    fun apiResetBadge(@Field("controller") controllerName: String): Observable<Any>


    /**
     * The path keeps its trailing slash, unlike apiAddToFavorites, which sends the same company
     * parameter to user/bind without one.
     */
    @GET("user/bind/")
    fun apiFavoriteAdd(@Query("company") companyId: Int): Single<ErrorResponse>

    @GET("user/undbind/")
    fun apiFavoriteRemove(@Query("company") companyId: Int): Single<ErrorResponse>

    /**
     * Takes no arguments, so the server can only tell whose archive to clear from what the shared
     * OkHttp client attaches, such as cookies from CookieStorage.
     */
    @GET("user/archive_clear")
    fun apiClearArchive(): Single<ErrorResponse>
    //endregion

    @FormUrlEncoded
    @POST("v1/service/info")
    fun apiLoadServiceDescription(@FieldMap request: ServiceDescriptionRequest): Single<ServiceDescriptionResponse>

    /**
     * The id is a Long, unlike the Int ids elsewhere; when a Kotlin caller omits serviceType, the
     * request carries service_type=array.
     */
    @GET("user/record/")
    fun apiLoadAppointment(
        @Query("id") id: Long,
        @Query("service_type") serviceType: String = "array"
    ): Single<AppointmentResponse>

    //region Examples
    @FormUrlEncoded
    @POST("examples/list")
    fun apiLoadExamples(@FieldMap request: ExamplesRequest): Single<ExamplesResponse>

    @FormUrlEncoded
    @POST("examples/favorite")
    fun apiFavoriteExample(@FieldMap request: FavoriteExampleRequest): Single<ErrorResponse>
    //endregion

    @FormUrlEncoded
    @POST("city/list")
    fun apiLoadCities(@FieldMap request: CitiesRequest): Single<CitiesResponse>

    /**
     * Retrofit treats user/bind and user/bind/ as distinct URLs, so this call and apiFavoriteAdd
     * are separate requests to the server.
     */
    @GET("user/bind")
    fun apiAddToFavorites(@Query("company") id: Int): Single<ErrorResponse>

    @GET("user/unbind")
    fun apiRemoveFromFavorites(@Query("company") id: Int): Single<ErrorResponse>

    /**
     * This is a GET, so every VersionRequest entry ends up in the URL rather than in a body.
     */
    @GET("office/beauty/version")
    fun apiLoadVersion(@QueryMap request: VersionRequest): Single<VersionResponse>

    @FormUrlEncoded
    @POST("home/info")
    fun apiLoadHome(@FieldMap request: HomeRequest): Single<HomeResponse>

    //region Companies
    @FormUrlEncoded
    @POST("v2/city/data")
    fun apiLoadFilters(@Field("city_id") cityId: Int): Single<FilterResponse>
    //endregion

    @FormUrlEncoded
    @POST("record/multi_reservation_confirm")
    fun apiReservationConfirm(@FieldMap request: ReservationConfirmRequest): Single<SuccessResponse>

    /**
     * Confirm returns SuccessResponse but cancel returns ErrorResponse, so callers read the
     * outcome of each from a different type.
     */
    @FormUrlEncoded
    @POST("record/multi_reservation_cancel")
    fun apiReservationCancel(@FieldMap request: ReservationCancelRequest): Single<ErrorResponse>

    //region Dates and times
    @GET("v1/record/gettimeslist/")
    fun apiGetTimeList(@QueryMap request: ServiceTimeRequest): Single<ServiceTimeResponse>

    /**
     * This method and apiGetTimes post to the same path; only the request map and the type Gson
     * parses the reply into differ, so the reply has to fit whichever type the chosen method
     * declares.
     */
    @FormUrlEncoded
    @POST("record/multi_gettimeslist/")
    fun apiGetDates(@FieldMap request: DatesRequest): Single<DatesResponse>

    @FormUrlEncoded
    @POST("record/multi_gettimeslist/")
    fun apiGetTimes(@FieldMap request: MultiTimesRequest): Single<TimesResponse>

    /**
     * Overloads apiGetDates: Kotlin picks this GET version for a SimpleDatesRequest and the form
     * POST version for a DatesRequest.
     */
    @GET("record/getdays")
    fun apiGetDates(@QueryMap request: SimpleDatesRequest): Single<SimpleDatesResponse>

    /**
     * All parameters come from MoveAppointmentRequest as a query string, and the reply has the
     * same type as apiLoadAppointment.
     */
    @GET("record/update/")
    fun apiMoveAppointment(@QueryMap request: MoveAppointmentRequest): Single<AppointmentResponse>

    @FormUrlEncoded
    @POST("service/masters_on_services")
    fun apiLoadServiceInfo(@FieldMap serviceInfoRequest: ServiceInfoRequest): Single<ServiceInfoResponse>
    //endregion

    //region New Api
    @POST("v2/company/list/")
    @FormUrlEncoded
    suspend fun apiLoadCatalog(@FieldMap request: CatalogRequest): Result<CatalogResponse>

    /**
     * Sends company_id as a form field, while apiLoadWorkers puts the company id into the path.
     */
    @POST("v1/company/info")
    @FormUrlEncoded
    suspend fun apiLoadCompany(@Field("company_id") companyId: Int): Result<CompanyResponse>

    /**
     * Retrofit puts companyId into {id} as an encoded path segment.
     */
    @GET("company/{id}/masters/")
    suspend fun apiLoadWorkers(@Path("id") companyId: Int): Result<WorkersResponse>

    /**
     * Unlike its neighbours in this region, this method is not suspend and returns a Single, so it
     * goes through the RxJava2 adapter and runs only when subscribed.
     */
    @GET("company/master/{id}")
    fun apiLoadWorker(@Path("id") workerId: Int): Single<WorkerResponse>
    //endregion
}
