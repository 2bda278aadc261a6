/*
 * Stand-in for the maker's kidp-base-data library (not served by any registry):
 * the base repository of the DAOs, with save(Iterable) and the named-query support.
 */
package com.dallalix.kidp.base.data.common.repository;

import com.dallalix.kidp.base.data.common.jpql.JpqlQuerySupport;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseJpaRepository<T> extends JpaRepository<T, Long> {

    default <S extends T> List<S> save(Iterable<S> entities) {
        return saveAll(entities);
    }

    default JpqlQuerySupport jpqlQuery() {
        return JpqlQuerySupport.getInstance();
    }
}
