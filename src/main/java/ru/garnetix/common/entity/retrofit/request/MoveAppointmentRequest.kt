/*
 * Builds the parameter map for moving a booked record to a new date, time and worker, identified
 * by its record and reservation ids.
 */
package ru.garnetix.common.entity.retrofit.request

class MoveAppointmentRequest(moveRecordId: Long, reservationId: Long, moveDate: String?, moveTime: String, moveWorkerId: Int) :
    HashMap<String, String?>() {
    init {
        put("record_id", moveRecordId.toString())
        put("reservation_id", reservationId.toString())
        put("date", moveDate.toString())
        put("master_id", moveWorkerId.toString())
        put("time", moveTime)
        put("v", "3")
    }
}
