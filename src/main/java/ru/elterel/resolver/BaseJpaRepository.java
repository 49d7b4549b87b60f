/*
 * Combines CRUD and paging with Specification queries in one generic repository type;
 * @NoRepositoryBean stops Spring Data from creating a bean for this interface itself.
 */
package ru.elterel.resolver;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseJpaRepository<T, ID> extends JpaRepository<T, ID>,
    JpaSpecificationExecutor<T> {
}
