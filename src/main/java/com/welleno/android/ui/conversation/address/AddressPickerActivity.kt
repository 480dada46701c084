/*
 * Lets the user pick a point on a map and returns it to the caller, using either the device's last
 * known location or a point they long-press. onCreate inflates the layout and requests the map
 * asynchronously. onMapReady then turns on the location controls, moves to any saved location and
 * asks the fused location client for the last location. selectedLatLng holds the current pick, and
 * each path that sets it also enables the send button. confirmSelection returns the pick with
 * RESULT_OK, and lastLocation survives recreation through the saved instance state.
 */
package com.welleno.android.ui.conversation.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welleno.android.calderstewart.R
import logging.Logger
import app.binding.ActivityAddressBinding

@SuppressLint("MissingPermission")
class AddressPickerActivity : AddressPickerBaseActivity(), OnMapReadyCallback {
    @Suppress("unused")
    companion object {
        fun createIntent(context: Context) = Intent(context, AddressPickerActivity::class.java)
    }

    private lateinit var binding: ActivityAddressBinding

    // Camera target used when the current location can't be determined
    private val defaultLatLng = LatLng(51.52972, -0.080291)

    /**
     * The point that confirmSelection returns. It stays null until a location lookup succeeds or
     * the user long-presses the map.
     */
    private var selectedLatLng: LatLng? = null
    private var lastLocation: Location? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var map: GoogleMap? = null

    private fun setSendButtonEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
        binding.sendButton.isClickable = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Reads the location that onSaveInstanceState stored under "location". It is null on first
        // launch.
        lastLocation = savedInstanceState?.getParcelable("location")

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        initMapFragment()

        brandingStyler().styleToolbar(binding.toolbar)
        brandingStyler().styleButton(binding.sendButton)

        hideLoadingState()

        binding.sendButton.setOnClickListener {
            confirmSelection()
        }
    }

    /**
     * Asks the fused client for its cached last location. On success with a non-null location, it
     * selects that point, animates the camera to zoom 16 and enables sending. A null location
     * leaves the current selection as it is. On failure, the camera jumps to defaultLatLng and the
     * my-location button is hidden. Both listeners are bound to this activity, so they are dropped
     * once it stops.
     */
    private fun requestLastLocation() {
        locationClient?.lastLocation?.addOnSuccessListener(this) { location ->
            Logger.info("Located user %s", location)
            lastLocation = location
            if (location != null) {
                selectedLatLng = LatLng(location.latitude, location.longitude)

                if (selectedLatLng != null) {
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            selectedLatLng!!, 16f
                        )
                    )
                }

                setSendButtonEnabled(true)
            }
        }?.addOnFailureListener(this) { e ->
            Logger.info("Current location is null. Using defaults.")
            Logger.error(e, "Exception")
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(defaultLatLng, 16f)
            )
            map?.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * The layout must contain a SupportMapFragment with id map, or this cast throws. The map is
     * delivered later through onMapReady.
     */
    private fun initMapFragment() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        enableMyLocation()
        // A restored location positions the camera at once, and the fresh lookup below may move it
        // again.
        val lastLoc = lastLocation
        if (lastLoc != null) {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(lastLoc.latitude, lastLoc.longitude),
                    16f
                )
            )
            setSendButtonEnabled(true)
        }

        requestLastLocation()

        googleMap.setOnMyLocationButtonClickListener {
            // Removes any long-press marker before the device location is selected again.
            // Returning true consumes the click, so the map's own recentering does not run and the
            // lookup decides the camera.
            googleMap.clear()

            requestLastLocation()

            true
        }

        googleMap.setOnMapLongClickListener { location ->
            googleMap.clear()
            selectedLatLng = location
            setSendButtonEnabled(true)
            googleMap.addMarker(MarkerOptions().position(location).draggable(true))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val map = map
        // State is saved only once the map exists, so a rotation before onMapReady loses
        // lastLocation.
        if (map != null) {
            outState.putParcelable("camera_position", map.cameraPosition)
            outState.putParcelable("location", lastLocation)
        }
        super.onSaveInstanceState(outState)
    }

    private fun enableMyLocation() {
        val map = map ?: return
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = true
        map.uiSettings.isZoomControlsEnabled = true
    }

    fun confirmSelection() {
        // Does nothing while nothing is selected. Otherwise it returns the LatLng as the
        // "location" extra and closes the activity.
        if (selectedLatLng != null) {
            val intent = Intent()
            intent.putExtra("location", selectedLatLng)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
