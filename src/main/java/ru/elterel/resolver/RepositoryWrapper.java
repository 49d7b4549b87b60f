/*
 * Gives one entity class's repository uniform errors. findById turns an empty result into a 404
 * ResolverException. The two Specification queries need the optional executor and treat a null
 * Specification as no filter. They differ when the executor is absent: the list form throws a 500
 * ResolverException, while the paged form throws UnsupportedOperationException.
 */
package ru.elterel.resolver;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public class RepositoryWrapper<T, ID> {

  private final JpaRepository<T, ID> repository;
  /**
   * Null when the wrapped repository lacks Specification support.
   */
  private final JpaSpecificationExecutor<T> specificationExecutor;
  /**
   * Used only to name the entity in error messages.
   */
  private final Class<T> entityClass;

  public RepositoryWrapper(JpaRepository<T, ID> repository,
      JpaSpecificationExecutor<T> specificationExecutor,
      Class<T> entityClass) {
    this.repository = repository;
    this.specificationExecutor = specificationExecutor;
    this.entityClass = entityClass;
  }

  public T findById(ID id) {
    return repository.findById(id)
        .orElseThrow(() -> new ResolverException(
            404, entityClass.getSimpleName()
            + " not found for ID: " + id));
  }

  public T save(T entity) {
    return repository.save(entity);
  }

  public Page<T> findAll(Pageable pageable) {
    return repository.findAll(pageable);
  }

  public List<T> findAll(Specification<T> specification) {
    if (specificationExecutor == null) {
      throw new ResolverException(
          500, "Specification support is not available for repository of "
          + entityClass.getSimpleName());
    }

    // where(null) adds no predicate, so a null specification returns every row.
    Specification<T> spec = (specification == null) ? Specification.where(null) : specification;
    return specificationExecutor.findAll(spec);
  }

  public Page<T> findAll(Specification<T> specification, Pageable pageable) {
    if (specificationExecutor == null) {
      // Callers catching ResolverException will not catch this case.
      throw new UnsupportedOperationException(
          "Specification support is not available for repository of "
              + entityClass.getSimpleName());
    }

    Specification<T> spec = (specification == null) ? Specification.where(null) : specification;
    return specificationExecutor.findAll(spec, pageable);
  }
}
