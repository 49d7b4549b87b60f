/*
 * Looks up the repository registered for an entity class in a caller-supplied map and wraps it in
 * a RepositoryWrapper. Specification support is attached only when that repository also implements
 * JpaSpecificationExecutor.
 */
package ru.elterel.resolver;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class RepoResolverHelper {

  /**
   * The casts are unchecked because the map holds wildcard types, so the caller must ensure the
   * entry really matches entityClass and ID.
   */
  @SuppressWarnings("unchecked")
  public <T, ID> RepositoryWrapper<T, ID> resolve(Class<T> entityClass,
      Map<Class<?>, JpaRepository<?, ?>> repositories) {
    JpaRepository<?, ?> repository = repositories.get(entityClass);
    // An unregistered class fails with IllegalArgumentException, not ResolverException.
    if (repository == null) {
      throw new IllegalArgumentException("No repository found for entity: " + entityClass.getName());
    }

    if (repository instanceof JpaSpecificationExecutor) {
      return new RepositoryWrapper<>(
          (JpaRepository<T, ID>) repository,
          (JpaSpecificationExecutor<T>) repository,
          entityClass);
    } else {
      // A null executor makes the wrapper's Specification queries throw instead of querying.
      return new RepositoryWrapper<>((JpaRepository<T, ID>) repository, null, entityClass);
    }
  }
}
