/*
 * Acts as the app's single access point for both remote API calls and locally stored settings,
 * implementing Repository by forwarding each call to one of four network services held by
 * RetrofitManager or to a Preferences store. Most network methods return the service's Single,
 * Observable, Completable or suspend Result unchanged, so threading and subscription are left to
 * callers. A few chain extra work: they pass each badge or chat-badge emission through the
 * interface's default update and reset methods, and they save fetched mobile codes into
 * preferences. Assigning the city writes it to preferences at once and also starts an asynchronous
 * city-change request through the shared instance. The instance is built lazily in the companion
 * object from the PreferencesImpl singleton, and the services are looked up again on every access.
 */
package ru.garnetix.common.data

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.MultipartBody

import retrofit2.http.FieldMap
import retrofit2.http.QueryMap

import ru.garnetix.common.data.network.AuthService
import ru.garnetix.common.data.network.ChatService
import ru.garnetix.common.data.network.GarnetixService
import ru.garnetix.common.data.network.LegacyService
import ru.garnetix.common.data.network.RetrofitManager
import ru.garnetix.common.data.preferences.Preferences
import ru.garnetix.common.data.preferences.PreferencesImpl
import ru.garnetix.common.data.remote.entity.DNSConfig
import ru.garnetix.common.entity.City
import ru.garnetix.common.entity.MobileCode
import ru.garnetix.common.entity.User
import ru.garnetix.common.entity.retrofit.request.AddReviewRequest
import ru.garnetix.common.entity.retrofit.request.CatalogRequest
import ru.garnetix.common.entity.retrofit.request.CheckKeyRequest
import ru.garnetix.common.entity.retrofit.request.CheckPhoneRequest
import ru.garnetix.common.entity.retrofit.request.CitiesRequest
import ru.garnetix.common.entity.retrofit.request.CompaniesRequest
import ru.garnetix.common.entity.retrofit.request.DatesRequest
import ru.garnetix.common.entity.retrofit.request.DealsRequest
import ru.garnetix.common.entity.retrofit.request.DialogCreateRequest
import ru.garnetix.common.entity.retrofit.request.DialogRequest
import ru.garnetix.common.entity.retrofit.request.DialogsRequest
import ru.garnetix.common.entity.retrofit.request.ExamplesRequest
import ru.garnetix.common.entity.retrofit.request.FavoriteExampleRequest
import ru.garnetix.common.entity.retrofit.request.GroupConfirmRequest
import ru.garnetix.common.entity.retrofit.request.GroupServicesRequest
import ru.garnetix.common.entity.retrofit.request.HistoryVersionsRequest
import ru.garnetix.common.entity.retrofit.request.HomeRequest
import ru.garnetix.common.entity.retrofit.request.LoginRequest
import ru.garnetix.common.entity.retrofit.request.MessagesRequest
import ru.garnetix.common.entity.retrofit.request.MoveAppointmentRequest
import ru.garnetix.common.entity.retrofit.request.MultiReservationRequest
import ru.garnetix.common.entity.retrofit.request.MultiTimesRequest
import ru.garnetix.common.entity.retrofit.request.OperationsRequest
import ru.garnetix.common.entity.retrofit.request.PlaceListRequest
import ru.garnetix.common.entity.retrofit.request.PointsRequest
import ru.garnetix.common.entity.retrofit.request.ReadMessagesRequest
import ru.garnetix.common.entity.retrofit.request.RecoveryRequest
import ru.garnetix.common.entity.retrofit.request.RegistrationRequest
import ru.garnetix.common.entity.retrofit.request.ReservationCancelRequest
import ru.garnetix.common.entity.retrofit.request.ReservationConfirmRequest
import ru.garnetix.common.entity.retrofit.request.ReservationEditRequest
import ru.garnetix.common.entity.retrofit.request.ReviewsRequest
import ru.garnetix.common.entity.retrofit.request.SaveUserRequest
import ru.garnetix.common.entity.retrofit.request.SearchCityRequest
import ru.garnetix.common.entity.retrofit.request.SendMessageRequest
import ru.garnetix.common.entity.retrofit.request.ServiceBookingsRequest
import ru.garnetix.common.entity.retrofit.request.ServiceDescriptionRequest
import ru.garnetix.common.entity.retrofit.request.ServiceInfoRequest
import ru.garnetix.common.entity.retrofit.request.ServiceTimeRequest
import ru.garnetix.common.entity.retrofit.request.SimpleDatesRequest
import ru.garnetix.common.entity.retrofit.request.UrlPaymentRequest
import ru.garnetix.common.entity.retrofit.request.VersionRequest
import ru.garnetix.common.entity.retrofit.response.AppointmentResponse
import ru.garnetix.common.entity.retrofit.response.AppointmentsResponse
import ru.garnetix.common.entity.retrofit.response.BadgesResponse
import ru.garnetix.common.entity.retrofit.response.BookingsResponse
import ru.garnetix.common.entity.retrofit.response.CatalogResponse
import ru.garnetix.common.entity.retrofit.response.CertificateResultPaymentResponse
import ru.garnetix.common.entity.retrofit.response.CheckKeyResponse
import ru.garnetix.common.entity.retrofit.response.CheckPhoneResponse
import ru.garnetix.common.entity.retrofit.response.CheckRegistrationResponse
import ru.garnetix.common.entity.retrofit.response.CitiesResponse
import ru.garnetix.common.entity.retrofit.response.CityResponse
import ru.garnetix.common.entity.retrofit.response.CompaniesResponse
import ru.garnetix.common.entity.retrofit.response.CompanyResponse
import ru.garnetix.common.entity.retrofit.response.ConfirmBookingResponse
import ru.garnetix.common.entity.retrofit.response.CountResponse
import ru.garnetix.common.entity.retrofit.response.DatesResponse
import ru.garnetix.common.entity.retrofit.response.DealResponse
import ru.garnetix.common.entity.retrofit.response.DealsResponse
import ru.garnetix.common.entity.retrofit.response.DialogCreateResponse
import ru.garnetix.common.entity.retrofit.response.DialogNotifyResponse
import ru.garnetix.common.entity.retrofit.response.DialogsResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.ExamplesResponse
import ru.garnetix.common.entity.retrofit.response.FavoriteResponse
import ru.garnetix.common.entity.retrofit.response.FileResponse
import ru.garnetix.common.entity.retrofit.response.FilterResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatePaymentResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificateResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatesResponse
import ru.garnetix.common.entity.retrofit.response.GetCertificatesTemplatesResponse
import ru.garnetix.common.entity.retrofit.response.GroupServiceResponse
import ru.garnetix.common.entity.retrofit.response.GroupServicesResponse
import ru.garnetix.common.entity.retrofit.response.HistoryVersionsResponse
import ru.garnetix.common.entity.retrofit.response.HomeResponse
import ru.garnetix.common.entity.retrofit.response.KeyResponse
import ru.garnetix.common.entity.retrofit.response.LoginTypesResponse
import ru.garnetix.common.entity.retrofit.response.MessageResponse
import ru.garnetix.common.entity.retrofit.response.MessagesBadgeResponse
import ru.garnetix.common.entity.retrofit.response.MessagesResponse
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse
import ru.garnetix.common.entity.retrofit.response.OperationResponse
import ru.garnetix.common.entity.retrofit.response.PlaceListResponse
import ru.garnetix.common.entity.retrofit.response.PointsResponse
import ru.garnetix.common.entity.retrofit.response.ReadersResponse
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.common.entity.retrofit.response.ReviewResponse
import ru.garnetix.common.entity.retrofit.response.ReviewsResponse
import ru.garnetix.common.entity.retrofit.response.ServiceDescriptionResponse
import ru.garnetix.common.entity.retrofit.response.ServiceInfoResponse
import ru.garnetix.common.entity.retrofit.response.ServiceTimeResponse
import ru.garnetix.common.entity.retrofit.response.ServicesResponse
import ru.garnetix.common.entity.retrofit.response.SimpleDatesResponse
import ru.garnetix.common.entity.retrofit.response.SuccessResponse
import ru.garnetix.common.entity.retrofit.response.TimesResponse
import ru.garnetix.common.entity.retrofit.response.UserBalanceResponse
import ru.garnetix.common.entity.retrofit.response.UserBonusesResponse
import ru.garnetix.common.entity.retrofit.response.UserDiscountResponse
import ru.garnetix.common.entity.retrofit.response.UserInfoResponse
import ru.garnetix.common.entity.retrofit.response.UserResponse
import ru.garnetix.common.entity.retrofit.response.VersionResponse
import ru.garnetix.common.entity.retrofit.response.WorkerResponse
import ru.garnetix.common.entity.retrofit.response.WorkersResponse

/**
 * The constructor is private and takes the Preferences store, so instances come only from the
 * companion's lazy singleton. Every preference member below reads or writes through this one
 * object.
 */
class RepositoryImpl private constructor(
    private val preferences: Preferences
) : Repository {

    /**
     * Getter-backed, like the three below. Storing the value in a field instead would keep the
     * first client object and ignore any later replacement held by RetrofitManager.
     */
    private val authService: AuthService get() = RetrofitManager.authService
    /**
     * This service serves the bonus, balance, discount, group booking, certificate, appointment
     * and login-type calls in this class, plus getHistoryVersions.
     */
    private val garnetixService: GarnetixService get() = RetrofitManager.garnetixService
    /**
     * The legacy service backs badges, catalog, favorites, reviews, cities, workers, dates, times
     * and reservation confirm and cancel.
     */
    private val legacyService: LegacyService get() = RetrofitManager.legacyService
    /**
     * The chat service backs dialogs, messages, readers and the chat badge count.
     */
    private val chatService: ChatService get() = RetrofitManager.chatService

    /**
     * Returns the service's Single unchanged and applies no scheduler here, so the caller chooses
     * where it subscribes and observes. The ErrorResponse is handed back without inspection.
     */
    override fun doAppInBackgroundApiCall(): Single<ErrorResponse>{
        return garnetixService.doAppInBackgroundApiCall()
    }

    /**
     * Paired with the background call above. Both take no arguments and pass the ErrorResponse
     * through as returned.
     */
    override fun doAppInForegroundApiCall(): Single<ErrorResponse>{
        return garnetixService.doAppInForegroundApiCall()
    }

    /**
     * Loads the bonus summary with no arguments, while loadBonuses below takes an
     * OperationsRequest for the operation list.
     */
    override fun loadUserBonuses(): Single<UserBonusesResponse>{
        return garnetixService.loadUserBonuses()
    }

    /**
     * Shares both its request and response types with loadBalance; the two differ only in the
     * service method they call.
     */
    override fun loadBonuses(request: OperationsRequest): Single<OperationResponse>{
        return garnetixService.loadBonuses(request)
    }

    /**
     * Loads the balance summary with no arguments, the counterpart of loadUserBonuses for balance.
     */
    override fun loadUserBalance(): Single<UserBalanceResponse>{
        return garnetixService.loadUserBalance()
    }

    /**
     * Same OperationsRequest shape as loadBonuses, routed to the balance endpoint instead.
     */
    override fun loadBalance(request: OperationsRequest): Single<OperationResponse>{
        return garnetixService.loadBalance(request)
    }

    override fun loadUserDiscounts(): Single<UserDiscountResponse>{
        return garnetixService.loadUserDiscounts()
    }

    override fun loadUserInfo(): Single<UserInfoResponse>{
        return garnetixService.loadUserInfo()
    }

    /**
     * Both ids are Int and go in the order company, then service. A swapped pair would still
     * compile, so the call order must match the service signature.
     */
    override fun getGroupServiceItem(companyId: Int, serviceId: Int): Single<GroupServiceResponse>{
        return garnetixService.getGroupServiceItem(companyId, serviceId)
    }

    /**
     * The whole GroupServicesRequest is forwarded as one object, with no fields added or checked
     * here.
     */
    override fun getGroupServiceList(request: GroupServicesRequest): Single<GroupServicesResponse>{
        return garnetixService.getGroupServiceList(request)
    }

    /**
     * Takes a ServiceBookingsRequest yet returns BookingsResponse; both types are passed through
     * as the service declares them.
     */
    override fun getGroupBookingList(request: ServiceBookingsRequest): Single<BookingsResponse>{
        return garnetixService.getGroupBookingList(request)
    }

    override fun getPlaceList(request: PlaceListRequest): Single<PlaceListResponse>{
        return garnetixService.getPlaceList(request)
    }

    /**
     * The company id travels separately from the GroupConfirmRequest body. The confirmation result
     * comes back as ConfirmBookingResponse.
     */
    override fun confirmGroupBooking(companyId: Int, request: GroupConfirmRequest): Single<ConfirmBookingResponse>{
        return garnetixService.confirmGroupBooking(companyId, request)
    }

    /**
     * Calls the default body declared in the Repository interface and adds nothing. apiGetBadges
     * routes every fetched badge response through it.
     */
    override fun updateBadges(response: BadgesResponse): Observable<BadgesResponse> {
        return super.updateBadges(response)
    }

    /**
     * Also delegates to the interface default. The response is untyped Any, and the controller
     * string picks what is reset; apiResetBadge feeds it the server reply.
     */
    override fun resetBadges(response: Any, controller: String): Observable<Any> {
        return super.resetBadges(response, controller)
    }

    /**
     * Defers to the interface default; apiLoadChatBadge passes each chat badge response through
     * here before the caller sees it.
     */
    override fun resetMessages(response: MessagesBadgeResponse): Observable<MessagesBadgeResponse> {
        return super.resetMessages(response)
    }

    /**
     * Observable rather than Single, which lets seedPreferencesCodes chain each emission into
     * setMobileCodes with concatMap.
     */
    override fun loadMobileCodes(): Observable<MobileCodeResponse> {
        return garnetixService.loadMobileCodes()
    }

    /**
     * A suspend call returning Result, so the caller's coroutine decides the dispatcher. The four
     * strings are forwarded in the same order, url first.
     */
    override suspend fun getLoginTypes(
        url: String,
        country: String,
        source: String,
        app: String
    ): Result<LoginTypesResponse>{
        return garnetixService.getLoginTypes(url, country, source, app)
    }

    /**
     * Lists templates for one company; getCertificateTemplate below fetches a single template by
     * company and template id.
     */
    override fun getCertificateTemplates(companyId: Int): Single<GetCertificatesTemplatesResponse>{
        return garnetixService.getCertificateTemplates(companyId)
    }

    override fun getCertificateTemplate(
        companyId: Int,
        templateId: Int
    ): Single<GetCertificateResponse>{
        // Both ids are Int, so company must come first to match the service; a swap would compile.
        return garnetixService.getCertificateTemplate(companyId,templateId)
    }

    /**
     * Filters by city id and passes the app string through unchanged.
     */
    override fun getCertificates(cityId: Int, app: String): Single<GetCertificatesResponse>{
        return garnetixService.getCertificates(cityId, app)
    }

    /**
     * The UrlPaymentRequest is forwarded whole, and the payment data returned is left for the
     * caller to use.
     */
    override fun getUrlPayment(request: UrlPaymentRequest): Single<GetCertificatePaymentResponse>{
        return garnetixService.getUrlPayment(request)
    }

    /**
     * Takes the certificate id as a String, not an Int, and returns an Observable rather than a
     * Single like the neighbouring certificate calls.
     */
    override fun getResultPaymentCertificate(certificateId: String): Observable<CertificateResultPaymentResponse>{
        return garnetixService.getResultPaymentCertificate(certificateId)
    }

    /**
     * Hides one entry by its Long id, whereas apiHideAllEntries below takes no argument.
     */
    override fun apiHideEntry(id: Long): Single<SuccessResponse>{
        return garnetixService.apiHideEntry(id)
    }

    override fun apiHideAllEntries(): Single<SuccessResponse>{
        return garnetixService.apiHideAllEntries()
    }

    /**
     * Three Int ids go in the order id, discountId, workerId. All share a type, so the compiler
     * will not catch a swapped order.
     */
    override fun apiLoadServices(id: Int, discountId: Int, workerId: Int): Single<ServicesResponse>{
        return garnetixService.apiLoadServices(id, discountId,workerId)
    }

    /**
     * DealsRequest is forwarded whole; apiLoadDeal below fetches a single deal by Int id.
     */
    override fun apiLoadDeals(request: DealsRequest): Single<DealsResponse>{
        return garnetixService.apiLoadDeals(request)
    }

    override fun apiLoadAppointments(
        limit: Int,
        offset: Int,
        past: Int,
        version: Int
    ): Single<AppointmentsResponse>{
        // Paging is by limit and offset; for example, limit 20 with offset 40 would ask for
        // entries 41 to 60 if the server treats offset as a count to skip. The past and version
        // values are forwarded as given.
        return garnetixService.apiLoadAppointments(limit, offset, past, version)
    }

    override fun apiCancelAppointment(id: Long): Single<ErrorResponse>{
        // Cancels by Long id and returns an ErrorResponse that is not checked here.
        return garnetixService.apiCancelAppointment(id)
    }

    override fun apiGetRules(id: Long): Single<ReservationResponse>{
        // Rules are fetched by Long id, and the result is typed ReservationResponse.
        return garnetixService.apiGetRules(id)
    }

    /**
     * The city setter below calls this to tell the server about a newly chosen city; it can also
     * be called directly.
     */
    override fun apiCityChange(cityId: Int): Single<CityResponse>{
        return garnetixService.apiCityChange(cityId)
    }

    override fun apiLoadPoints(request: PointsRequest): Single<PointsResponse>{
        return garnetixService.apiLoadPoints(request)
    }

    override fun apiLoadCompaniesById(request: CompaniesRequest): Single<CompaniesResponse>{
        // A CompaniesRequest is forwarded to load companies by id, with the request built by the
        // caller.
        return garnetixService.apiLoadCompaniesById(request)
    }

    override fun apiLoadDeal(id: Int): Single<DealResponse>{
        return garnetixService.apiLoadDeal(id)
    }

    override fun apiReservationAppointment(
        pRequest: MultiReservationRequest,
        qRequest: MultiReservationRequest
    ): Single<ReservationResponse>{
        // Forwards two separate MultiReservationRequest objects, pRequest first and qRequest
        // second. Both share a type, so their order must match the service signature.
        return garnetixService.apiReservationAppointment(pRequest, qRequest)
    }

    override fun apiReservationEdit(company: Int, request: ReservationEditRequest): Single<ReservationResponse>{
        // The company id goes separately from the edit body, and the result is a
        // ReservationResponse.
        return garnetixService.apiReservationEdit(company, request)
    }

    override fun apiLoadFile(url: String, file: MultipartBody.Part): Single<FileResponse>{
        // The upload url is supplied by the caller rather than fixed, and the file goes as a
        // single multipart part.
        return garnetixService.apiLoadFile(url, file)
    }


    override suspend fun addSocialTokenApiCall(
        socialName: String,
        token: String,
        device: String,
        uuid: String,
        app: String,
        platform: String
    ): Result<UserResponse>{
        // This is the six-argument overload, which also sends uuid, app and platform. The
        // three-argument form below sends only social name, token and device; Kotlin picks between
        // them by argument count.
        return authService.addSocialTokenApiCall(socialName, token, device, uuid, app, platform)
    }

    override suspend fun addSocialTokenApiCall(
        socialName: String,
        token: String,
        device: String
    ): Result<UserResponse>{
        // The shorter overload forwards only three strings, so any extra device details are left
        // out of this call.
        return authService.addSocialTokenApiCall(socialName, token, device)
    }

    override fun doSendDeviceTokenApiCall(url: String, request: Map<String, String>): Completable{
        // A Completable, so the caller learns only completion or failure. The url and the string
        // map of fields both come from the caller; the stored deviceToken is not read here.
        return authService.doSendDeviceTokenApiCall(url, request)
    }

    override fun apiUserActivation(
        phoneNumber: String?,
        key: String,
        code: String?
    ): Single<UserResponse>{
        // phoneNumber and code may be null and are passed on as null; key is required.
        return authService.apiUserActivation(phoneNumber, key, code)
    }

    override fun apiLogout(token: String): Single<Any>{
        // Takes the token explicitly rather than reading the stored one. It returns Single<Any>,
        // so the body is untyped here, and stored auth is left intact; deleteAuth does that
        // separately.
        return authService.apiLogout(token)
    }

    override fun apiCheckRegistration(number: String): Single<CheckRegistrationResponse>{
        // Checks a number given as a plain string, while apiCheckPhone below takes a structured
        // request.
        return authService.apiCheckRegistration(number)
    }

    override fun apiCheckPhone(request: CheckPhoneRequest): Single<CheckPhoneResponse>{
        // Its CheckPhoneRequest type is reused by apiCheckCaptcha, which sends the same request
        // along with the captcha text.
        return authService.apiCheckPhone(request)
    }

    override fun apiCheckCaptcha(
        url: String,
        text: String,
        request: CheckPhoneRequest
    ): Single<ErrorResponse>{
        // The url, the captcha text and the same CheckPhoneRequest used by apiCheckPhone are
        // forwarded together.
        return authService.apiCheckCaptcha(url, text, request)
    }

    override fun apiRegistration(request: RegistrationRequest): Single<UserResponse>{
        // Returns the UserResponse without storing it. Callers must hand it to setUserResponse if
        // the session should persist.
        return authService.apiRegistration(request)
    }

    override fun apiLogin(request: LoginRequest): Single<UserResponse>{
        // Like registration, login does not write the returned user into preferences.
        return authService.apiLogin(request)
    }

    override fun apiRecovery(request: RecoveryRequest): Single<UserResponse>{
        // Recovery also yields a UserResponse that this class does not save.
        return authService.apiRecovery(request)
    }

    override fun apiUserSave(request: SaveUserRequest): Single<UserResponse>{
        // Sends the SaveUserRequest and returns the updated UserResponse. The local copy changes
        // only if the caller stores it.
        return authService.apiUserSave(request)
    }

    override fun apiCheckMobileId(phone: String, type: String): Single<KeyResponse>{
        // Phone and type are both plain strings, forwarded in that order, and a KeyResponse comes
        // back.
        return authService.apiCheckMobileId(phone, type)
    }

    override fun apiCheckKey(request: CheckKeyRequest): Single<CheckKeyResponse>{
        // Checks a key through a CheckKeyRequest, with no link here to the KeyResponse of
        // apiCheckMobileId; any chaining is up to the caller.
        return authService.apiCheckKey(request)
    }

    override fun apiDeactivation(): Single<ErrorResponse>{
        // Takes no arguments and leaves local auth as stored.
        return authService.apiDeactivation()
    }

    override fun apiGetSession(): Single<UserResponse>{
        // Fetches the current session as a UserResponse, which again is not saved here.
        return authService.apiGetSession()
    }

    ///========================  Preferences

    //Mobile-Codes
    override fun setMobileCodes(mobileCodes: MobileCodeResponse): Observable<MobileCodeResponse>{
        // Preferences returns an Observable rather than writing synchronously, so the store is
        // part of a stream; seedPreferencesCodes relies on that to chain it.
        return preferences.setMobileCodes(mobileCodes)
    }

    /**
     * Fetches codes and stores each emitted response in turn. concatMap waits for one
     * setMobileCodes stream to finish before starting the next, which keeps the writes in emission
     * order, and an error from the fetch ends the stream so no further codes are stored.
     */
    override fun seedPreferencesCodes(): Observable<MobileCodeResponse> {
        return loadMobileCodes()
            .concatMap { setMobileCodes(it) }
    }

    override val mobileCodes: List<MobileCode> get() {
        // Read from Preferences on every access, so it reflects the last stored codes and not a
        // snapshot taken here.
        return preferences.mobileCodes
    }

    override fun alreadyAskForLocation(): Boolean {
        // Reports the flag that setAskForLocation below writes, so callers can avoid asking again.
        return preferences.alreadyAskForLocation()
    }

    override fun setAskForLocation(state: Boolean) {
        preferences.setAskForLocation(state)
    }

    //NotificationHint
    override fun setNotificationHintShown(state: Boolean) {
        // Writes the flag that isNotificationHintShown reads back.
        preferences.setNotificationHintShown(state)
    }

    override val isNotificationHintShown: Boolean get() {
        return preferences.isNotificationHintShown
    }

    override fun setDns(dns: String){
        // Stores a DNS string that the dns getter below reads back unchanged through Preferences.
        preferences.setDns(dns)
    }

    override val dns: String get() {
        return preferences.dns
    }

    override val file: DNSConfig get() {
        // The getter yields a DNSConfig while setFile takes a String. Any conversion between them
        // happens inside Preferences, not here.
        return preferences.file
    }

    override fun setFile(file: String){
        preferences.setFile(file)
    }

    //Region
    override fun setRegion(region: String?) {
        // setRegion accepts null, yet the region getter is non-null, so Preferences decides what
        // an absent region reads back as.
        preferences.setRegion(region)
    }

    override val region: String get() {
       return preferences.region
    }

    override var city: City
        get() = preferences.city
        set(city) {
            // Builds a fresh CompositeDisposable for each assignment to hold the sync request. It
            // calls getInstance() rather than this, but with the private constructor both name the
            // same lazy instance. The request runs on the io scheduler and its callbacks run on
            // the Android main thread.
            val disposable = CompositeDisposable()
            //to sync cities on api
            disposable.add(getInstance()
                .apiCityChange(city.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if (response.isError) return@subscribe
                    // Disposes the holder for this one request after a response without an error;
                    // the next city assignment makes a new holder.
                    disposable.dispose()
                }, {
                    // The error handler only disposes, so a failed sync raises nothing to the
                    // caller and leaves the city saved below in place.
                    disposable.dispose()
                }))
            // Runs right after the request is started, without waiting for it. Getters see the new
            // city at once, even while the server call is pending.
            preferences.city = city
        }

    //Theme
    override fun setDarkTheme() {
        // Dark and light are set by separate calls that take no argument. How they combine with
        // the follow-system flag is decided in Preferences.
        preferences.setDarkTheme()
    }

    override fun setLightTheme() {
        preferences.setLightTheme()
    }

    override val isFollowSystemTheme: Boolean get() {
        // Read separately from isDarkTheme, so callers check both values to know which theme
        // applies.
        return preferences.isFollowSystemTheme
    }

    override fun setFollowSystemTheme(isFollow: Boolean){
        preferences.setFollowSystemTheme(isFollow)
    }

    override val isDarkTheme: Boolean get() {
        return preferences.isDarkTheme
    }

    //location
    override var lastGeoPoint: LatLng
        get() = preferences.lastGeoPoint
        set(latLng) {
            // Stores the LatLng as given; the getter reads it back from Preferences.
            preferences.lastGeoPoint = latLng
        }

    //reviews
    override fun setUserChooseNoReview(choose: Boolean) {
        // Records the user's choice, which isUserNoReview reads back.
        preferences.setUserChooseNoReview(choose)
    }

    override val isUserNoReview: Boolean get() {
        return preferences.isUserNoReview
    }

    override fun setRatingDialogWasShown(choose: Boolean) {
        // Writes the shown flag; isShowRatingDialog below reads from Preferences, and any rule
        // behind its answer lives there.
        preferences.setRatingDialogWasShown(choose)
    }

    override val isShowRatingDialog: Boolean get() {
        return preferences.isShowRatingDialog
    }

    override var isStarted: Boolean
        get() = preferences.isStarted
        set(firstStart) {
            // The setter's parameter is named firstStart, but the value is stored as isStarted.
            preferences.isStarted = firstStart
        }

    //token
    override var deviceToken: String
        get() = preferences.deviceToken
        set(deviceToken) {
            // Stores the token only. doSendDeviceTokenApiCall does not read it, so the caller must
            // pass the values it sends.
            preferences.deviceToken = deviceToken
        }

    override fun setCheckedCountry(code: String) {
        // Stores the code that checkedCountryCode returns.
        preferences.setCheckedCountry(code)
    }

    override val checkedCountryCode: String get() {
        return preferences.checkedCountryCode
    }

    override fun incrementTokenUpdateCount() {
        // The increment happens in Preferences, so updatesCount read afterward includes it; this
        // class keeps no counter of its own.
        preferences.incrementTokenUpdateCount()
    }

    override val updatesCount: Int get() {
        return preferences.updatesCount
    }

    //rate
    override fun setLaunchTimes() {
        // Takes no value, so the stored launch count is produced inside Preferences, and
        // getLaunchTimes reads it back.
        preferences.setLaunchTimes()
    }

    override fun getLaunchTimes(): Int {
        return preferences.getLaunchTimes()
    }

    override fun setLastShowRateDate(date: Long) {
        // The date is a Long and is stored unchanged.
        preferences.setLastShowRateDate(date)
    }

    override val installTime: Long get() {
        return preferences.installTime
    }

    override fun getDaysFromLastShow(): Int {
        // The day count comes from Preferences; it is not derived here from installTime or the
        // last show date.
        return preferences.getDaysFromLastShow()
    }

    //Update
    override fun setUpdateDialogShow(state: Boolean){
        // Writes the flag that isUpdateDialogShown returns.
        preferences.setUpdateDialogShow(state)
    }

    override val isUpdateDialogShown: Boolean get() {
        return preferences.isUpdateDialogShown
    }

    override fun getLastUpdateVersion(): Int {
        return preferences.getLastUpdateVersion()
    }

    override fun setLastUpdateVersion(versionCode: Int) {
        // Stores the version code that getLastUpdateVersion returns.
        preferences.setLastUpdateVersion(versionCode)
    }

    //User
    override fun setUserResponse(userResponse: UserResponse?){
        // Accepts null and passes it on. The login, registration and session calls above return
        // UserResponse without calling this, so callers must store the result themselves.
        preferences.setUserResponse(userResponse)
    }

    override val user: User? get() {
        // user, token, name, phone, id and email below are all read from Preferences on each
        // access, so they reflect the last setUserResponse.
        return preferences.user
    }

    override val token: String? get() {
        return preferences.token
    }

    override val userName: String? get() {
        return preferences.userName
    }

    override val userPhone: String? get() {
        return preferences.userPhone
    }

    override val userId: Int get() {
        // Non-null Int even though user may be null, so Preferences supplies the value used when
        // nobody is signed in.
        return preferences.userId
    }

    override fun getUserEmail(): String? {
        return preferences.getUserEmail()
    }

    override fun deleteAuth() {
        // Clears stored auth in Preferences only. It does not call apiLogout, which needs the
        // token passed separately.
        preferences.deleteAuth()
    }

    override val isUserAuthenticated: Boolean get() {
        // Answered entirely by Preferences; no network check is made.
        return preferences.isUserAuthenticated
    }

    override fun setUUID(uuid: String?) {
        // The UUID may be null here, and getUUID may also return null.
        preferences.setUUID(uuid)
    }

    override fun getUUID(): String? {
        return preferences.getUUID()
    }

    override val currentVersion: Int get() {
        return preferences.currentVersion
    }

    override fun setCurrentVersion(version: Int) {
        // Stores the version that currentVersion reads back.
        preferences.setCurrentVersion(version)
    }

    override fun setStartDayOfWeek(dayNumber: Int) {
        // The day number is stored as given, with no range check here.
        preferences.setStartDayOfWeek(dayNumber)
    }

    override val currentStartDayOfWeek: Int get() {
        return preferences.currentStartDayOfWeek
    }

    override fun setAppLang(lang: String?) {
        // Accepts null while appLang and appLocale below are non-null, so Preferences decides
        // their fallback.
        preferences.setAppLang(lang)
    }

    override val appLang: String get() {
        return preferences.appLang
    }

    override val appLocale: Locale get() {
        return preferences.appLocale
    }

    override var accountName: String?
        get() = preferences.accountName
        set(accountName) {
            // Nullable on both read and write; null is stored as given.
            preferences.accountName = accountName
        }

    override fun setNotFirstLaunch() {
        // Takes no argument, so the flag can only be moved one way through this class.
        preferences.setNotFirstLaunch()
    }

    override val isFirstLunch: Boolean get() {
        return preferences.isFirstLunch
    }

    override var isConfigurationChanged: Boolean
        get() = preferences.isConfigurationChanged
        set(state) {
            // Both read and write go straight through to Preferences.
            preferences.isConfigurationChanged = state
        }

    override val isNeedUpdateVersion: Boolean get() {
        return preferences.isNeedUpdateVersion
    }

    override fun setNeedUpdateVersion(state: Boolean) {
        // Writes the flag that isNeedUpdateVersion reads.
        preferences.setNeedUpdateVersion(state)
    }

    override fun getLastVersionOfClosedBanner(): Int{
        return preferences.getLastVersionOfClosedBanner()
    }

    override fun setLastVersionOfClosedBanner(state: Int){
        // The parameter is named state but holds a version number as Int.
        preferences.setLastVersionOfClosedBanner(state)
    }

    ///===================  LegacyService

    override fun apiGetBadges(v: Int, app: String): Observable<BadgesResponse>{
        // Fetches badges from the legacy service and runs each response through updateBadges; the
        // Observable that updateBadges returns replaces the response in the stream, and concatMap
        // keeps results in fetch order.
        return legacyService.apiGetBadges()
            .concatMap { updateBadges(it) }
    }

    override fun apiResetBadge(controller: String): Observable<Any>{
        // The same controller string goes to the server call and to resetBadges, and what reaches
        // the caller is resetBadges's Observable.
        return legacyService.apiResetBadge(controller)
            .concatMap { resetBadges(it, controller) }
    }

    override suspend fun apiLoadCatalog(request: CatalogRequest): Result<CatalogResponse>{
        // A suspend call returning Result, unlike the Rx calls around it.
        return legacyService.apiLoadCatalog(request)
    }

    override fun apiFavoriteAdd(company: Int): Single<ErrorResponse>{
        // Favorites are reached through two pairs of calls on the legacy service: this pair by
        // company, and apiAddToFavorites and apiRemoveFromFavorites below by id. Each pair
        // forwards its argument unchanged.
        return legacyService.apiFavoriteAdd(company)
    }

    override fun apiFavoriteRemove(company: Int): Single<ErrorResponse>{
        return legacyService.apiFavoriteRemove(company)
    }

    override fun apiLoadFilters(cityId: Int): Single<FilterResponse>{
        return legacyService.apiLoadFilters(cityId)
    }

    override fun apiComplaint(
        text: String,
        reviewId: Int,
        app: String,
        type: String,
        companyId: Int
    ): Single<ErrorResponse>{
        // Five arguments go in the order text, reviewId, app, type, companyId. The two Int ids are
        // split apart, so a misplaced id would still compile.
        return legacyService.apiComplaint(text, reviewId, app, type, companyId)
    }

    override fun apiLoadAppointment(id: Long, type: String): Single<AppointmentResponse>{
        // Takes a Long id plus a type string, forwarded as given.
        return legacyService.apiLoadAppointment(id, type)
    }

    override fun apiMoveAppointment(request: MoveAppointmentRequest): Single<AppointmentResponse>{
        return legacyService.apiMoveAppointment(request)
    }

    override fun apiLoadHome(request: HomeRequest): Single<HomeResponse>{
        return legacyService.apiLoadHome(request)
    }

    override suspend fun apiLoadCompany(companyId: Int): Result<CompanyResponse>{
        // Suspend and returns Result, whereas the city and review calls nearby return Single.
        return legacyService.apiLoadCompany(companyId)
    }

    override fun apiLoadCities(request: CitiesRequest): Single<CitiesResponse>{
        // This call and apiSearchCity both yield CitiesResponse, differing only in the request
        // type.
        return legacyService.apiLoadCities(request)
    }

    override fun apiSearchCity(request: SearchCityRequest): Single<CitiesResponse>{
        return legacyService.apiSearchCity(request)
    }

    override fun apiCheckCity(city: String, country: String): Single<CountResponse>{
        // Takes the city and country as plain strings and returns a count.
        return legacyService.apiCheckCity(city, country)
    }

    override fun apiAddReview(@FieldMap request: AddReviewRequest, version: Int): Single<ReviewResponse>{
        // Forwards the review with a separate version Int.
        return legacyService.apiAddReview(request, version)
    }

    override fun apiLoadReviews(id: Int, request: ReviewsRequest): Single<ReviewsResponse>{
        // The company id comes separately from the ReviewsRequest body.
        return legacyService.apiLoadReviews(id, request)
    }

    override fun apiRemoveReview(id: Int): Single<ErrorResponse>{
        return legacyService.apiRemoveReview(id)
    }

    override fun apiAddToFavorites(id: Int): Single<ErrorResponse>{
        return legacyService.apiAddToFavorites(id)
    }

    override fun apiRemoveFromFavorites(id: Int): Single<ErrorResponse>{
        return legacyService.apiRemoveFromFavorites(id)
    }

    override fun apiFavoriteExample(request: FavoriteExampleRequest): Single<ErrorResponse>{
        // Adds an example to favorites through the legacy service and returns an ErrorResponse.
        return legacyService.apiFavoriteExample(request)
    }

    override fun apiLoadExamples(request: ExamplesRequest): Single<ExamplesResponse>{
        return legacyService.apiLoadExamples(request)
    }

    override fun apiLoadServiceDescription(request: ServiceDescriptionRequest): Single<ServiceDescriptionResponse>{
        return legacyService.apiLoadServiceDescription(request)
    }

    override suspend fun apiLoadWorkers(companyId: Int): Result<WorkersResponse>{
        // Workers for a company come as a suspend Result, while apiLoadWorker below returns a
        // Single for one worker.
        return legacyService.apiLoadWorkers(companyId)
    }

    override fun apiLoadWorker(workerId: Int): Single<WorkerResponse>{
        return legacyService.apiLoadWorker(workerId)
    }

    override fun apiGetTimeList(request: ServiceTimeRequest): Single<ServiceTimeResponse>{
        // Returns a ServiceTimeResponse for one service; apiGetTimes below covers several through
        // MultiTimesRequest.
        return legacyService.apiGetTimeList(request)
    }
    /**
     * Overloaded on the request type: SimpleDatesRequest yields SimpleDatesResponse and
     * DatesRequest yields DatesResponse, chosen at compile time from the argument's declared type.
     */
    override fun apiGetDates(request: SimpleDatesRequest): Single<SimpleDatesResponse>{
        return legacyService.apiGetDates(request)
    }
    override fun apiGetDates(request: DatesRequest): Single<DatesResponse>{
        return legacyService.apiGetDates(request)
    }
    /**
     * Takes a MultiTimesRequest and returns TimesResponse, a different shape from apiGetTimeList.
     */
    override fun apiGetTimes(request: MultiTimesRequest): Single<TimesResponse>{
        return legacyService.apiGetTimes(request)
    }
    /**
     * Cancel returns an ErrorResponse while confirm below returns a SuccessResponse, so callers
     * handle the two results differently.
     */
    override fun apiReservationCancel(request: ReservationCancelRequest): Single<ErrorResponse>{
        return legacyService.apiReservationCancel(request)
    }

    override fun apiReservationConfirm(request: ReservationConfirmRequest): Single<SuccessResponse>{
        return legacyService.apiReservationConfirm(request)
    }

    override fun apiLoadServiceInfo(request: ServiceInfoRequest): Single<ServiceInfoResponse>{
        return legacyService.apiLoadServiceInfo(request)
    }

    override fun apiLoadVersion(request: VersionRequest): Single<VersionResponse>{
        // The VersionRequest is forwarded whole to the legacy service.
        return legacyService.apiLoadVersion(request)
    }

    override fun apiClearArchive(): Single<ErrorResponse>{
        // Takes no arguments and forwards the ErrorResponse unchanged.
        return legacyService.apiClearArchive()
    }



    ///==================Chat Service

    override fun apiLoadChatBadge(app: String): Observable<MessagesBadgeResponse>{
        // Each chat badge response passes through resetMessages before reaching the caller; the
        // app string goes only to the server.
        return chatService.apiLoadChatBadge(app)
            .concatMap { resetMessages(it) }
    }

    override fun apiLoadDialogs(@QueryMap dialogsRequest: DialogsRequest, v: Int): Single<DialogsResponse>{
        // The dialogs request and the version Int are forwarded in that order.
        return chatService.apiLoadDialogs(dialogsRequest, v)
    }

    override fun apiLoadDialog(request: DialogRequest): Single<DialogCreateResponse>{
        // Loading one dialog returns the same DialogCreateResponse type as apiDialogCreate below.
        return chatService.apiLoadDialog(request)
    }

    override fun apiDialogCreate(request: DialogCreateRequest, v: Int): Single<DialogCreateResponse>{
        return chatService.apiDialogCreate(request, v)
    }

    override fun apiExitDialog(dialog: Int, company: Int): Single<ErrorResponse>{
        // Dialog and company are both Int and go in that order.
        return chatService.apiExitDialog(dialog, company)
    }

    override fun apiReadMessages(request: ReadMessagesRequest): Single<ErrorResponse>{
        return chatService.apiReadMessages(request)
    }

    override fun apiFavorite(id: Int): Single<FavoriteResponse>{
        // This favorite call lives on the chat service and returns FavoriteResponse, separate from
        // the legacy favorite calls.
        return chatService.apiFavorite(id)
    }

    override fun apiSetupDialogNotification(dialog: Int): Single<DialogNotifyResponse>{
        return chatService.apiSetupDialogNotification(dialog)
    }

    override fun apiChatWriting(dialog: Int): Single<ErrorResponse>{
        // Sends only the dialog id and returns an ErrorResponse.
        return chatService.apiChatWriting(dialog)
    }

    override fun apiSendMessage(request: SendMessageRequest): Single<MessageResponse>{
        // Sending, fetching and removing a message all return MessageResponse.
        return chatService.apiSendMessage(request)
    }

    override fun apiGetMessage(id: Int): Single<MessageResponse>{
        return chatService.apiGetMessage(id)
    }

    override fun apiLoadMessages(request: MessagesRequest): Single<MessagesResponse>{
        return chatService.apiLoadMessages(request)
    }

    override fun apiGetReaders(id: Long): Single<ReadersResponse>{
        // Takes a Long id, unlike the Int ids of the other message calls.
        return chatService.apiGetReaders(id)
    }

    override fun apiRemoveMessage(id: Int, v: Int): Single<MessageResponse>{
        // The message id and the version Int are forwarded in that order.
        return chatService.apiRemoveMessage(id, v)
    }

    /**
     * Suspend call on garnetixService that returns Result.
     */
    override suspend fun getHistoryVersions(request: HistoryVersionsRequest): Result<HistoryVersionsResponse> {
        return garnetixService.getHistoryVersions(request)
    }

    companion object {

        /**
         * Built once from the PreferencesImpl singleton; the services are read from RetrofitManager
         * on each call, so they follow initClients. The constructor is private, so this is the only
         * way to obtain an instance.
         */
        @get:JvmName("instance")
        val instance: RepositoryImpl by lazy { RepositoryImpl(PreferencesImpl.getInstance()) }

        @JvmStatic
        fun getInstance(): RepositoryImpl = instance
    }
}
