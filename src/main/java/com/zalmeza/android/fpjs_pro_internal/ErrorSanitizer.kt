package com.zalmeza.android.fpjs_pro_internal

object ErrorSanitizer {
    private val whitespaceRegex = Regex("""[\r\n\t]+""")
    private val fromPortRegex = Regex(""" from /\S+ \(port \d+\)""")
    private val localIpv4Regex = Regex(
        """(?<![\w.])(?:10|127|192\.168|169\.254|172\.(?:1[6-9]|2\d|3[01]))(?:\.\d{1,3}){1,3}\b"""
    )
    private val linkLocalIpv6Regex = Regex("""(?i)\b(?:fe80|fc[0-9a-f]{2}|fd[0-9a-f]{2}):[0-9a-f:%.\w]*""")
    private val queryStringRegex = Regex("""\?[^\s"']*""")
    private val userInfoRegex = Regex("""(?i)\b([a-z][a-z0-9+.-]*://)[^\s/?#@]+@""")
    private val headerSecretRegex = Regex(
        """(?i)\b(proxy-authorization|authorization|set-cookie|cookie)(\s*[:=]\s*)[^\r\n]*"""
    )
    private val bearerTokenRegex = Regex("""(?i)\b(bearer)\s+[A-Za-z0-9._~+/=-]{16,}""")
    private val secretAssignmentRegex = Regex(
        """(?i)\b(api[_-]?key|access[_-]?token|refresh[_-]?token|token|password|passwd|secret|cookie)(\s*[:=]\s*)(?:"(?:[^"\\]|\\.)*"?|'(?:[^'\\]|\\.)*'?|[^\s,;&]+)"""
    )
    private val jsonSecretRegex = Regex(
        """(?i)"(api[_-]?key|access[_-]?token|refresh[_-]?token|token|password|passwd|secret|set-cookie|cookie|proxy-authorization|authorization)"(\s*:\s*)(?:"(?:[^"\\]|\\.)*"?|[^,}\]\s]+)"""
    )
    /**
     * Needs a "(" after the token, as in "ETIMEDOUT (Operation timed out)".
     */
    private val errnoRegex = Regex("""\b(EAI_[A-Z]+|E[A-Z]{3,15})\s*\(""")

    // Lower-case error message texts mapped to their errno names.
    private val errnoMessages = listOf(
        "software caused connection abort" to "ECONNABORTED",
        "connection reset" to "ECONNRESET",
        "broken pipe" to "EPIPE",
        "connection refused" to "ECONNREFUSED",
        "network is unreachable" to "ENETUNREACH",
        "no route to host" to "EHOSTUNREACH",
        "network is down" to "ENETDOWN",
        "connection timed out" to "ETIMEDOUT",
        "operation not permitted" to "EPERM",
        "permission denied" to "EACCES",
    )

    fun fitEntries(base: String?, raw: List<RawEntry>, limit: Int): String {
        val prefix = base.orEmpty()
        // Drop blank entries, then clean the rest.
        val entries = raw
            .filter { it.value.isNotBlank() }
            .map { entry ->
                // `;` separates entries and `[]` enclose them, so swap those (and `<>`) for
                // look-alikes; `${` becomes `$(` so a pasted `${VAR}` does not read as a substitution.
                var text = entry.value
                    .replace(whitespaceRegex, " ")
                    .replace(';', ',')
                    .replace('[', '(')
                    .replace(']', ')')
                    .replace('<', '(')
                    .replace('>', ')')
                    .replace("\${", "\$(")
                    .trim()
                // A capped value is 501 chars with the ellipsis.
                if (text.length > 500) text = text.take(500) + "…"
                RawEntry(entry.name, text, entry.index)
            }.toMutableList()
        // With no entries left, no brackets are added.
        if (entries.isEmpty()) return prefix
        var rendered = joinEntries(prefix, entries)
        while (rendered.length > limit && entries.isNotEmpty()) {
            // Drop the lowest-priority entry; among equal priorities the last one goes first.
            val lowest = entries.minOf { it.index }
            if (lowest >= 9) break // entries with priority 9 or more are never dropped
            entries.removeAt(entries.indexOfLast { it.index == lowest })
            rendered = joinEntries(prefix, entries)
        }
        while (rendered.length > limit) {
            // Shorten the longest value. The 17 floor leaves room for a 16-char
            // prefix plus the ellipsis.
            val longest = entries.indices
                .filter { entries[it].value.length > 17 }
                .maxByOrNull { entries[it].value.length } ?: break
            val entry = entries[longest]
            // Shrink by the overflow plus one for the ellipsis, so one pass can land exactly on
            // the limit. For example, a 300-char value with rendered at 1100 and limit 1000 gives
            // 199 chars plus "…", and rendered becomes 1000. The 16 floor can leave it still too
            // long, so the loop repeats.
            val target = maxOf(16, entry.value.length - (rendered.length - limit) - 1)
            entries[longest] = RawEntry(entry.name, entry.value.take(target) + "…", entry.index)
            rendered = joinEntries(prefix, entries)
        }
        if (rendered.length > limit && limit > prefix.length + 2) {
            // Last resort that keeps the closing bracket: limit - 2 chars plus "…]" is exactly
            // limit. It is skipped when the limit cannot hold even the prefix and " [", so the
            // result may stay over the limit.
            rendered = rendered.take(limit - 2) + "…]"
        }
        return rendered
    }

    private fun joinEntries(base: String, entries: List<RawEntry>): String {
        val body = entries.joinToString("; ") { "${it.name}=${it.value}" }
        return "$base [$body]"
    }

    fun sanitize(value: String, maxLength: Int): String {
        // Order matters. The header rule stops at a line break, so it must run before whitespace
        // flattening, or it would redact the rest of the whole message. JSON keys go first so
        // their quoted values are replaced whole.
        var sanitized = jsonSecretRegex.replace(value, """"$1"$2"<redacted>"""")
        sanitized = headerSecretRegex.replace(sanitized, "$1$2<redacted>")
        sanitized = sanitized.replace(whitespaceRegex, " ")
        sanitized = userInfoRegex.replace(sanitized, "$1<redacted>@")
        sanitized = bearerTokenRegex.replace(sanitized, "$1 <redacted>")
        sanitized = secretAssignmentRegex.replace(sanitized, "$1$2<redacted>")
        sanitized = sanitized.replace(fromPortRegex, "")
        sanitized = localIpv4Regex.replace(sanitized, "<local>")
        sanitized = linkLocalIpv6Regex.replace(sanitized, "<local>")
        sanitized = sanitized.replace(queryStringRegex, "").trim()
        // With the ellipsis the result can be maxLength + 1 chars.
        return if (sanitized.length > maxLength) sanitized.take(maxLength) + "…" else sanitized
    }

    fun summarize(message: String, isUserException: Boolean): String {
        // Splits the " [key=value; …]" form built by joinEntries. Each entry is sanitized on its
        // own, so an unquoted secret value cannot run into the next entry.
        val annotationStart = message.lastIndexOf(" [")
        if (!isUserException || annotationStart < 0 || !message.endsWith("]")) {
            return sanitize(message, maxLength = 1000)
        }
        val key = sanitize(message.substring(0, annotationStart), maxLength = Int.MAX_VALUE)
        val entries = message.substring(annotationStart + " [".length, message.length - 1)
            .split("; ")
            .joinToString("; ") { sanitize(it, maxLength = Int.MAX_VALUE) }
        val result = "$key [$entries]"
        // May be 1001 chars with the ellipsis.
        return if (result.length > 1000) result.take(1000) + "…" else result
    }

    /**
     * Returns [throwable] itself when its cause chain needs no redaction, otherwise a rebuilt
     * exception carrying the sanitized chain description and the original stack trace.
     */
    fun sanitizeThrowable(throwable: Throwable?): Throwable? {
        if (throwable == null) return null
        // Built before runCatching, so any failure while reading the chain yields an exception
        // carrying only the class name.
        val sanitizingType = SanitizedException(throwable.javaClass.simpleName)
        return runCatching {
            // Depth-capped so a self-referential cause chain cannot loop forever.
            val chain = generateSequence(throwable) { it.cause }.take(4).toList()
            // A chain deeper than the cap, with suppressed entries, or with a message that
            // sanitize() changes beyond whitespace flattening is rebuilt; otherwise it is kept as is.
            val mustRebuild = chain.last().cause != null || chain.any { it.suppressed.isNotEmpty() } ||
                chain.any { part ->
                    part.message?.let { sanitize(it, maxLength = Int.MAX_VALUE) != it.replace(whitespaceRegex, " ").trim() } == true
                }
            if (!mustRebuild) return@runCatching throwable
            SanitizedException(describeChain(throwable, 200))
                .also { it.stackTrace = throwable.stackTrace }
        }.getOrDefault(sanitizingType)
    }

    /**
     * Compact, length-bounded "caused by" chain of up to four throwables.
     */
    fun describeChain(throwable: Throwable, budget: Int): String {
        val chain = generateSequence(throwable) { it.cause }.take(4).toList()
        return chain.mapIndexed { index, part ->
            val className = part.javaClass.simpleName.ifEmpty { part.javaClass.name }
            // The last link always gets a 200-char message budget.
            val messageBudget = if (index == chain.lastIndex) 200 else budget
            val message = part.message
                ?.let { sanitize(it, maxLength = messageBudget) }
                ?.ifEmpty { null }
            if (message == null) {
                className
            } else {
                "$className($message)"
            }
        }.joinToString(" caused by ")
    }

    /**
     * The errno-looking token from the innermost message that has one, e.g. "ETIMEDOUT" from
     * "connect() failed: ETIMEDOUT (Operation timed out)", or "EAI_FAIL"; failing that, the errno
     * name matched from a known error message text.
     */
    fun findErrnoCode(throwable: Throwable): String? {
        // Innermost first, with the same four-link cap as describeChain.
        val chain = generateSequence(throwable) { it.cause }.take(4).toList().asReversed()
        chain.firstNotNullOfOrNull { errnoRegex.find(it.message ?: return@firstNotNullOfOrNull null)?.groupValues?.get(1) }
            ?.let { return it }
        return chain
            .mapNotNull { part ->
                val message = part.message ?: return@mapNotNull null
                // The first listed text that matches wins, so list order decides between
                // overlapping texts.
                errnoMessages.firstOrNull { message.contains(it.first, ignoreCase = true) }?.second
            }
            .firstOrNull()
    }
}
