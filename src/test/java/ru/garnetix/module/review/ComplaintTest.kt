/*
 * Sends two complaints from one salon's page, each through a fragment found in the support
 * fragment manager. The salon complaint goes through ComplaintFragment. The reviewer complaint
 * picks the user option in ComplaintBottomDialog and is sent from AddComplaintBottomDialog. Each
 * complaint counts as sent once its fragment's view is no longer found.
 */
package ru.garnetix.module.review

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.module.company.find

class ComplaintTest : AppRun() {

    /** K4: a signed-in user complains about a salon and about a review's author; the server takes each complaint and its form closes. */
    @Test
    fun complaintsAboutTheSalonAndAReviewerAreSent() {
        val main = launch() as FragmentActivity
        signIn()
        openCompany(main, "Студия маникюра «Лак»")
        waitFor("the reviews on the page") { main.findViewById<View>(R.id.reviews_pager)?.isShown == true }
        val pager = main.findViewById<ViewPager>(R.id.reviews_pager)
        (pager.parent as View).findViewById<View>(R.id.add_complaint).performClick()
        // Looked up on every call so it yields null after the form closes, which is how sending is
        // detected.
        val salon = { find<ComplaintFragment>(main.supportFragmentManager)?.view }
        waitFor("the complaint form") { salon()?.isShown == true }
        salon()!!.findViewById<EditText>(R.id.complaint_text).setText("Администратор грубил по телефону.")
        salon()!!.findViewById<View>(R.id.send_button).performClick()
        waitFor("the salon complaint sent") { salon() == null }
        // The pager needs a page holding this review before the complaint button of its first
        // child can be tapped.
        waitFor("the review") { pager.childCount > 0 && texts(pager).contains("Покрытие держится три недели.") }
        pager.getChildAt(0).findViewById<View>(R.id.btnComplaint).performClick()
        val choice = { find<ComplaintBottomDialog>(main.supportFragmentManager)?.view }
        waitFor("what to complain about") { choice()?.isShown == true }
        // btnUser makes the review's author the target; btnReview would target the review itself.
        choice()!!.findViewById<View>(R.id.btnUser).performClick()
        // A separate form fragment, found the same way, collects the reviewer complaint.
        val reviewer = { find<AddComplaintBottomDialog>(main.supportFragmentManager)?.view }
        waitFor("the reviewer complaint form") { reviewer()?.isShown == true }
        reviewer()!!.findViewById<EditText>(R.id.complaint_text).setText("Отзыв написан не клиентом.")
        reviewer()!!.findViewById<View>(R.id.btnSend).performClick()
        waitFor("the reviewer complaint sent") { reviewer() == null }
    }
}
