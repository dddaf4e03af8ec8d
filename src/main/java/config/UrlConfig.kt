/*
 * The terms and privacy addresses, read from ApiEndpoints on every access.
 */
package config

import api.endpoints.ApiEndpoints

object UrlConfig {
    val TERMS_OF_SERVICE_URL: String get() = ApiEndpoints.termsOfUseUrl
    val PRIVACY_POLICY_URL: String get() = ApiEndpoints.privacyPolicyUrl
}
