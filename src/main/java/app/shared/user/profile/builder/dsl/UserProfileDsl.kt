package app.shared.user.profile.builder.dsl

import app.registration.UserProfile

/** Builds a [UserProfile] by setting its fields in [block]. */
fun userProfile(block: UserProfile.() -> Unit): UserProfile = UserProfile().apply(block)
