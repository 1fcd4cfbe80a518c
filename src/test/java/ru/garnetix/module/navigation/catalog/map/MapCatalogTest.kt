package ru.garnetix.module.navigation.catalog.map

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.garnetix.AppRun
import ru.garnetix.R
import ru.garnetix.migration.module.navigation.catalog.map.container.CompanyBottomDialog
import ru.garnetix.module.company.find
import ru.garnetix.module.company.row
import ru.garnetix.module.navigation.catalog.map.cluster.ClusterDialog

class MapCatalogTest : AppRun() {

    /**
     * D3 up to the map: Google's map never gets ready here (no Play services), so the test plays its part where
     * it calls the app, the camera stopping over central Moscow at zoom 14. The salons found there open as a list,
     * and a salon of the list opens as the salon's card. A typed search narrows the places found; zoomed out to
     * cities, no places are counted.
     */
    @Test
    fun salonsFoundOnTheMapOpenAsAListAndACard() {
        val main = launch() as FragmentActivity
        waitFor("the catalog") { (main.findViewById<RecyclerView>(R.id.companies)?.adapter?.itemCount ?: 0) > 1 }
        main.findViewById<View>(R.id.map).performClick()
        waitFor("the map screen") { find<MapCatalogFragment>(main.supportFragmentManager)?.isResumed == true }
        val map = find<MapCatalogFragment>(main.supportFragmentManager)!!
        val (sw, ne) = LatLng(55.70, 37.50) to LatLng(55.80, 37.70)
        // Google's VisibleRegion takes nearLeft, nearRight, farLeft, farRight and then the bounds,
        // so sw, south-east, north-west, ne fill those corners in turn.
        fun region(sw: LatLng, ne: LatLng) = VisibleRegion(sw, LatLng(sw.latitude, ne.longitude), LatLng(ne.latitude, sw.longitude), ne, LatLngBounds(sw, ne))
        // This calls the view model as the map's camera would, over central Moscow at zoom 14.
        map.viewModel.loadCatalog(region(sw, ne), 14f)
        val found = main.findViewById<TextView>(R.id.tv_companies)
        waitFor("the salons found") { found.isShown }
        assertEquals("Найдено мест: 4", found.text.toString())
        main.findViewById<View>(R.id.cv_companies).performClick()
        waitFor("the list of salons") { find<ClusterDialog>(map.childFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rvList)?.adapter?.itemCount == 4 }
        val rows = find<ClusterDialog>(map.childFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.rvList)
        row(rows, "Салон красоты «Гранат»")!!.performClick()
        waitFor("the salon's card") { find<CompanyBottomDialog>(map.childFragmentManager)?.view?.let { texts(it) }?.contains("ул. Тверская, 12") == true }
        val search = map.requireView().findViewById<EditText>(R.id.etCatalogSearch)
        search.setText("маникюр")
        // This runs the main-thread work queued by setText before the search action fires.
        shadowOf(Looper.getMainLooper()).idle()
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The same region is reloaded so the count reflects the typed query: the 4 places become
        // 2.
        map.viewModel.loadCatalog(region(sw, ne), 14f)
        waitFor("the places with manicure") { found.text.toString() == "Найдено мест: 2" }
        map.requireView().findViewById<View>(R.id.btnClose).performClick()
        // The span is 53–60.5 N and 27–38 E at zoom 5, wide enough to switch to cities.
        map.viewModel.loadCatalog(region(LatLng(53.0, 27.0), LatLng(60.5, 38.0)), 5f)
        waitFor("the cities") { map.viewModel.providerCityLevel.value == true }
        // This runs the main-thread work queued after the city-level flag, before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, map.requireView().findViewById<View>(R.id.cv_companies).visibility)
    }
}
