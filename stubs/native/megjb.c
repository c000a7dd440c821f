/* Stands in for the Migu billing native library (not rebuilt): empty, so that loading it succeeds. */
