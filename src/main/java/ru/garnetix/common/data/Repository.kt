package ru.garnetix.common.data

import io.reactivex.Observable

import ru.garnetix.common.data.network.AuthService
import ru.garnetix.common.data.network.ChatService
import ru.garnetix.common.data.network.GarnetixService
import ru.garnetix.common.data.network.LegacyService
import ru.garnetix.common.data.preferences.Preferences
import ru.garnetix.common.entity.retrofit.response.BadgesResponse
import ru.garnetix.common.entity.retrofit.response.MessagesBadgeResponse
import ru.garnetix.common.entity.retrofit.response.MobileCodeResponse
import ru.garnetix.common.utils.BadgesHolder

/**
 * Интерфейс для репозитория данных. Предоставляет доступ к выбранным сервисам API и предпочтениям.
 *
 * @see AuthService
 * @see ChatService
 * @see GarnetixService
 * @see LegacyService
 * @see Preferences
 */
interface Repository : AuthService, GarnetixService, LegacyService, ChatService, Preferences {

    /**
     * Возвращает Observable, который инициализирует предпочтения кодами.
     */
    fun seedPreferencesCodes(): Observable<MobileCodeResponse>

    /**
     * Возвращает [Observable], который передаёт данные о счётчиках в [BadgesHolder].
     *
     * @param badgesResponse ответ счётчиков.
     */
    fun updateBadges(badgesResponse: BadgesResponse): Observable<BadgesResponse> =
        Observable.fromCallable {
            // Runs on subscription, not when the Observable is created, so the holder changes only
            // once something subscribes.
            BadgesHolder.getInstance().setBadgesData(badgesResponse.data)
            return@fromCallable badgesResponse
        }

    /** Обновляет счётчик чата в [BadgesHolder]. */
    fun resetMessages(badgeResponse: MessagesBadgeResponse): Observable<MessagesBadgeResponse> =
        Observable.fromCallable {
            // Only the chat counter is updated; the other counters keep their values.
            BadgesHolder.updateBadgesChat(badgeResponse.data.count)
            return@fromCallable badgeResponse
        }

    /** Сбрасывает счётчики контроллера [controller] и возвращает [any]. */
    fun resetBadges(any: Any, controller: String): Observable<Any> = Observable.fromCallable {
        BadgesHolder.reset(controller)
        return@fromCallable any
    }
}
