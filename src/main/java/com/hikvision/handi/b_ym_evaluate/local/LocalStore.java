/*
 * Marker type for local storage that adds nothing to RemoteSource.
 */
package com.hikvision.handi.b_ym_evaluate.local;

import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;

public interface LocalStore extends RemoteSource {

}
