package com.vellaZa.Bean.ActivityModule

/** A person who liked a post of the activity feed. */
class InternalLike(
    val name: String?,
    val companyName: String?,
    val logo: String?
)
