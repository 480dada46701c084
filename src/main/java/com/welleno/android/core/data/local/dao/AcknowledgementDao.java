/*
 * Data access for Acknowledgement rows, adding nothing beyond what BlinkDao declares.
 */
package com.welleno.android.core.data.local.dao;

import app.feed.model.Acknowledgement;

public abstract class AcknowledgementDao extends BlinkDao<Acknowledgement> {
}
