# Stands in for the RSiena package (stochastic actor-oriented models for network panels).
# Only the functions caldenia's modelling tab calls are defined, with the argument names and
# result shapes it reads. Estimates come from a plain logistic model: each tie of wave m+1 is
# regressed on the effect statistics of wave m; simulations draw the ties of wave m+1 from that
# model given the observed wave m.

sienaDependent <- function(netarray, type = c("oneMode", "behavior")) {
  type <- match.arg(type)
  if (type == "behavior" && is.null(dim(netarray))) stop("behavior needs a matrix actors x waves")
  structure(list(values = netarray, type = type), class = "sienaDependent")
}

coCovar <- function(val) structure(list(values = val), class = "coCovar")
varCovar <- function(val) structure(list(values = val), class = "varCovar")
coDyadCovar <- function(val) structure(list(values = val), class = "coDyadCovar")
varDyadCovar <- function(val) structure(list(values = val), class = "varDyadCovar")

sienaDataCreate <- function(...) {
  args <- list(...)
  nms <- sapply(substitute(list(...))[-1], deparse)
  if (!is.null(names(args))) nms[names(args) != ""] <- names(args)[names(args) != ""]
  names(args) <- nms
  deps <- Filter(function(a) inherits(a, "sienaDependent"), args)
  nets <- Filter(function(a) a$type == "oneMode", deps)
  if (length(nets) == 0) stop("sienaDataCreate needs a network dependent variable")
  waves <- dim(nets[[1]]$values)[3]
  if (is.na(waves) || waves < 2) stop("a network dependent variable needs at least two waves")
  structure(list(depvars = deps, covars = Filter(function(a) !inherits(a, "sienaDependent"), args),
                 observations = waves, n = dim(nets[[1]]$values)[1]), class = "siena")
}

.effectRow <- function(name, effectName, shortName, type, include, interaction1 = "", period = NA) {
  data.frame(name = name, effectName = effectName, functionName = effectName, shortName = shortName,
             interaction1 = interaction1, type = type, basicRate = type == "rate", include = include,
             fix = FALSE, test = FALSE, initialValue = 0, parm = 0, period = period,
             stringsAsFactors = FALSE)
}

getEffects <- function(x) {
  rows <- list()
  for (dep in names(x$depvars)) {
    d <- x$depvars[[dep]]
    for (m in seq_len(x$observations - 1))
      rows[[length(rows) + 1]] <- .effectRow(dep, paste0("rate ", dep, " (period ", m, ")"), "Rate", "rate", TRUE, period = m)
    if (d$type == "oneMode") {
      rows[[length(rows) + 1]] <- .effectRow(dep, "outdegree (density)", "density", "eval", TRUE)
      rows[[length(rows) + 1]] <- .effectRow(dep, "reciprocity", "recip", "eval", TRUE)
      rows[[length(rows) + 1]] <- .effectRow(dep, "transitive triplets", "transTrip", "eval", FALSE)
      rows[[length(rows) + 1]] <- .effectRow(dep, "3-cycles", "cycle3", "eval", FALSE)
      rows[[length(rows) + 1]] <- .effectRow(dep, "indegree - popularity", "inPop", "eval", FALSE)
      rows[[length(rows) + 1]] <- .effectRow(dep, "outdegree - activity", "outAct", "eval", FALSE)
      for (cv in names(x$covars)) {
        if (inherits(x$covars[[cv]], c("coCovar", "varCovar"))) {
          rows[[length(rows) + 1]] <- .effectRow(dep, paste(cv, "ego"), "egoX", "eval", FALSE, cv)
          rows[[length(rows) + 1]] <- .effectRow(dep, paste(cv, "alter"), "altX", "eval", FALSE, cv)
          rows[[length(rows) + 1]] <- .effectRow(dep, paste(cv, "similarity"), "simX", "eval", FALSE, cv)
        } else {
          rows[[length(rows) + 1]] <- .effectRow(dep, cv, "X", "eval", FALSE, cv)
        }
      }
    } else {
      rows[[length(rows) + 1]] <- .effectRow(dep, paste(dep, "linear shape"), "linear", "eval", TRUE)
    }
  }
  eff <- do.call(rbind, rows)
  eff$effectNumber <- seq_len(nrow(eff))
  class(eff) <- c("sienaEffects", "data.frame")
  eff
}

sienaAlgorithmCreate <- function(projname = "Siena", nsub = 4, n3 = 1000, useStdInits = FALSE,
                                 maxlike = FALSE, simOnly = FALSE, seed = NULL, ...) {
  structure(list(projname = projname, nsub = nsub, n3 = n3, useStdInits = useStdInits,
                 maxlike = maxlike, simOnly = simOnly, seed = seed), class = "sienaAlgorithm")
}

.wave <- function(dep, m) { w <- dep$values[, , m]; w[is.na(w) | w > 1] <- 0; diag(w) <- 0; w }

.covarValues <- function(cv, m) {
  v <- cv$values
  if (inherits(cv, "varCovar")) v[, min(m, ncol(v))]
  else if (inherits(cv, "varDyadCovar")) v[, , min(m, dim(v)[3])]
  else v
}

# statistic matrix (ego x alter) of one evaluation effect on wave m
.statistic <- function(eff, x, data, m) {
  dep <- data$depvars[[eff$name]]
  w <- .wave(dep, m)
  n <- nrow(w)
  switch(eff$shortName,
    density = matrix(1, n, n),
    recip = t(w),
    transTrip = w %*% w,
    cycle3 = t(w %*% w),
    inPop = matrix(colSums(w), n, n, byrow = TRUE),
    outAct = matrix(rowSums(w), n, n),
    egoX = matrix(.covarValues(data$covars[[eff$interaction1]], m), n, n),
    altX = matrix(.covarValues(data$covars[[eff$interaction1]], m), n, n, byrow = TRUE),
    simX = { v <- .covarValues(data$covars[[eff$interaction1]], m); r <- diff(range(v)); if (r == 0) r <- 1
             1 - abs(outer(v, v, "-")) / r },
    X = .covarValues(data$covars[[eff$interaction1]], m),
    stop("effect not supported by the stand-in: ", eff$shortName))
}

.design <- function(evals, data, m) {
  dep <- data$depvars[[evals$name[1]]]
  n <- dim(dep$values)[1]
  off <- row(diag(n)) != col(diag(n))
  X <- sapply(seq_len(nrow(evals)), function(k) .statistic(evals[k, ], NULL, data, m)[off])
  if (is.null(dim(X))) X <- matrix(X, ncol = nrow(evals))
  list(X = X, y = .wave(dep, m + 1)[off], off = off)
}

siena07 <- function(x, data, effects, batch = TRUE, verbose = FALSE, returnDeps = FALSE,
                    returnChains = FALSE, ...) {
  if (!is.null(x$seed)) set.seed(x$seed)
  incl <- effects[effects$include, , drop = FALSE]
  M <- data$observations
  net <- names(Filter(function(d) d$type == "oneMode", data$depvars))[1]
  evals <- incl[incl$type == "eval" & incl$name == net, , drop = FALSE]
  rates <- incl[incl$type == "rate" & incl$name == net, , drop = FALSE]
  theta <- if (x$useStdInits) rep(0, nrow(incl)) else incl$initialValue
  se <- rep(NA_real_, nrow(incl))
  pval <- rep(NA_real_, nrow(incl))
  free <- !incl$fix
  # rate parameters: tie changes per actor in the period
  for (k in which(incl$type == "rate")) {
    dep <- data$depvars[[incl$name[k]]]
    m <- incl$period[k]
    changes <- if (dep$type == "oneMode") sum(.wave(dep, m) != .wave(dep, m + 1)) else sum(abs(diff(t(dep$values[, m:(m + 1)]))), na.rm = TRUE)
    if (!x$simOnly && free[k]) { theta[k] <- changes / data$n; se[k] <- theta[k] / sqrt(max(changes, 1)) }
  }
  # behaviour shape: log odds of increases against decreases
  for (k in which(incl$shortName == "linear")) {
    v <- as.matrix(data$depvars[[incl$name[k]]]$values)
    d <- diff(t(v))
    up <- sum(d > 0, na.rm = TRUE); down <- sum(d < 0, na.rm = TRUE)
    if (!x$simOnly && free[k]) { theta[k] <- log((up + 0.5) / (down + 0.5)); se[k] <- sqrt(1 / (up + 0.5) + 1 / (down + 0.5)) }
  }
  ev <- match(evals$effectNumber, incl$effectNumber)
  designs <- lapply(seq_len(M - 1), function(m) .design(evals, data, m))
  X <- do.call(rbind, lapply(designs, `[[`, "X"))
  y <- unlist(lapply(designs, `[[`, "y"))
  if (!x$simOnly && any(free[ev])) {
    fe <- ev[free[ev]]
    offset <- if (any(!free[ev])) X[, !free[ev], drop = FALSE] %*% theta[ev[!free[ev]]] else rep(0, length(y))
    fit <- glm(y ~ 0 + X[, free[ev], drop = FALSE], family = binomial(), offset = offset)
    theta[fe] <- coef(fit)
    se[fe] <- sqrt(diag(vcov(fit)))
    pval[fe] <- 2 * pnorm(-abs(theta[fe] / se[fe]))
  }
  # tested effects: Wald test of the effect freed in a model with all evaluation effects
  tested <- ev[incl$test[ev]]
  if (!x$simOnly && length(tested) > 0) {
    full <- glm(y ~ 0 + X, family = binomial())
    z <- coef(full) / sqrt(diag(vcov(full)))
    pval[tested] <- 2 * pnorm(-abs(z[match(tested, ev)]))
  }
  theta[is.na(theta)] <- 0
  # simulations from wave m to m+1 with the fitted parameters; they also give the t-ratios
  sims <- NULL
  chains <- NULL
  runs <- max(1, x$n3)
  n <- data$n
  obsStat <- colSums(X * y)
  simStat <- matrix(0, runs, length(ev))
  {
    sims <- vector("list", runs)
    if (returnChains) chains <- vector("list", runs)
    for (r in seq_len(runs)) {
      periods <- vector("list", M - 1)
      cperiods <- vector("list", M - 1)
      st <- 0
      for (m in seq_len(M - 1)) {
        d <- designs[[m]]
        p <- plogis(d$X %*% theta[ev])
        ties <- rbinom(length(p), 1, p)
        adj <- matrix(0, n, n); adj[d$off] <- ties
        st <- st + colSums(d$X * ties)
        e <- which(adj == 1, arr.ind = TRUE)
        periods[[m]] <- cbind(e[, 1], e[, 2], rep(1, nrow(e)))
        if (returnChains) {
          ch <- which(adj != .wave(data$depvars[[net]], m), arr.ind = TRUE)
          ch <- ch[sample.int(nrow(ch)), , drop = FALSE]
          cperiods[[m]] <- data.frame(ego = ch[, 1], alter = ch[, 2])
        }
      }
      simStat[r, ] <- st
      sims[[r]] <- list(list(periods))
      names(sims[[r]][[1]]) <- net
      if (returnChains) chains[[r]] <- list(list(cperiods))
    }
  }
  sdv <- apply(simStat, 2, sd)
  sdv[is.na(sdv) | sdv == 0] <- 1
  tstat <- rep(NA_real_, nrow(incl))
  tstat[ev] <- (colMeans(simStat) - obsStat) / sdv
  ans <- structure(list(theta = theta, se = se, pvalues = pval, tstat = tstat,
                        covtheta = diag(se^2, length(se)), effects = incl, requestedEffects = incl,
                        sims = if (returnDeps) sims else NULL, chain = chains, n3 = runs,
                        x = x), class = "sienaFit")
  writeLines(c(paste("Siena stand-in output for", x$projname),
               capture.output(print(data.frame(effect = incl$effectName, theta = theta, se = se)))),
             paste0(x$projname, ".out"))
  ans
}
