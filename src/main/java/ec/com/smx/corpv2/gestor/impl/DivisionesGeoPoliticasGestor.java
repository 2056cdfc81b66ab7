/*
 * Keeps geopolitical divisions (countries, provinces, cantons, parishes, cities, sectors) in sync
 * between local storage and an external integration web service, and answers hierarchy lookups.
 * Saves and updates first call llamarIntegracionSistar, which sends a numeric type code, the
 * division code, name, state and parent code to the catalog service and logs its reply, and then
 * write through the DataGestor. Updates also walk the child collection, sending and updating
 * children that exist and creating the others. The finders build example DTOs whose set fields act
 * as filters, sorted by name. Both collaborators are injected by setters and must be set before
 * any call that uses them.
 */
package ec.com.smx.corpv2.gestor.impl;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.gestor.DataGestor;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.IDivisionesGeoPoliticasGestor;
import ec.com.smx.corpv2.persistencia.dao.DivisionGeoPoliticaDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DivisionesGeoPoliticasGestor implements
		IDivisionesGeoPoliticasGestor {

	/**
	 * Sort fields shared by every finder: results come back in ascending order of nombreDivGeoPol.
	 */
	private static String[] camposOrdenacion = { "nombreDivGeoPol" };

	/**
	 * Used for create, update and example-based queries; stays null until setDataGestor runs.
	 */
	private DataGestor dataGestor;

	/**
	 * Backs the existence check and the parent lookup; stays null until setDivisionGeoPoliticaDAO
	 * runs.
	 */
	private DivisionGeoPoliticaDAO divisionGeoPoliticaDAO;

	public DivisionesGeoPoliticasGestor() {

	}

	public void setDataGestor(DataGestor dataGestor) {
		this.dataGestor = dataGestor;
	}

	@Override
	public void guardarNuevoDivGeoPol(DivisionGeoPoliticaDTO divGeoPolDTO)
			throws CorporativoException {
		try {
			// The web service is called before the insert, so if the call or the building of its
			// arguments throws, nothing is created.
			llamarIntegracionSistar(divGeoPolDTO);
			this.dataGestor.create(divGeoPolDTO);
		} catch (DAOException e) {
			throw new CorporativoException(e);
		} catch (Exception e) {
			// Any failure, including a CorporativoException from the integration step or a
			// NumberFormatException from parsing a configured code, reaches the caller wrapped in
			// a new CorporativoException.
			throw new CorporativoException(e);
		}

	}

	/**
	 * Sends one division to the integration service only when its type is one of the five
	 * configured kinds; any other type returns without doing anything. Countries are always sent.
	 * Other kinds are sent only when they have a parent and the Ecuador membership test passes.
	 * The reply is logged at info level and is not inspected.
	 */
	private void llamarIntegracionSistar(DivisionGeoPoliticaDTO divGeoPolDTO)
			throws CorporativoException {
		// The resource bundle supplies the catalog value codes for country, province, canton,
		// parish and city; the division type's code must equal one of them exactly to go on.
		List<String> catalogoValorValidarList = new ArrayList<String>();
		catalogoValorValidarList.add(CorporativoMensajes.getInstancia()
				.getString("ec.com.smx.corpv2.integracion.sistar.pais"));
		catalogoValorValidarList.add(CorporativoMensajes.getInstancia()
				.getString("ec.com.smx.corpv2.integracion.sistar.provincia"));
		catalogoValorValidarList.add(CorporativoMensajes.getInstancia()
				.getString("ec.com.smx.corpv2.integracion.sistar.canton"));
		catalogoValorValidarList.add(CorporativoMensajes.getInstancia()
				.getString("ec.com.smx.corpv2.integracion.sistar.parroquia"));
		catalogoValorValidarList.add(CorporativoMensajes.getInstancia()
				.getString("ec.com.smx.corpv2.integracion.sistar.ciudad"));

		if (catalogoValorValidarList.contains(((CatalogoValorID) divGeoPolDTO
				.getTipoDivGeoPolDTO().getId()).getCodigoCatalogoValor())) {
			// Stays -1 if a non-country type matches none of the four names checked below, and -1
			// is then sent as the type code.
			Integer codigoCatalogoTipo = -1;
			if (((CatalogoValorID) divGeoPolDTO.getTipoDivGeoPolDTO().getId())
					.getCodigoCatalogoValor().equalsIgnoreCase(
							CorporativoMensajes.getInstancia().getString(
									"ec.com.smx.corpv2.integracion.sistar.pais"))) {
				// Integer.parseInt throws if the configured country code is not numeric.
				codigoCatalogoTipo = Integer
						.parseInt(CorporativoMensajes
								.getInstancia()
								.getString(
										"ec.com.smx.corpv2.integracion.sistar.codPais"));
				// Countries are sent with the state as stored and with the parent code, or with an
				// empty parent code when there is no parent DTO.
				if (divGeoPolDTO.getDivisionGeoPoliticaPadreDTO() != null) {
					String resultadoWS = CorporativoFactory
							.getInstancia()
							.getCatalogosService()
							.llamarWebServiceIntegracionSistar(
									codigoCatalogoTipo,
									((DivisionGeoPoliticaID) divGeoPolDTO
											.getId()).getCodigoDivGeoPol(),
									divGeoPolDTO.getNombreDivGeoPol(),
									divGeoPolDTO.getEstado(),
									divGeoPolDTO.getCodigoDivGeoPolPadre());
					CorporativoLogger.LOG.info(resultadoWS);
				} else {
					String resultadoWS = CorporativoFactory
							.getInstancia()
							.getCatalogosService()
							.llamarWebServiceIntegracionSistar(
									codigoCatalogoTipo,
									((DivisionGeoPoliticaID) divGeoPolDTO
											.getId()).getCodigoDivGeoPol(),
									divGeoPolDTO.getNombreDivGeoPol(),
									divGeoPolDTO.getEstado(), "");
					CorporativoLogger.LOG.info(resultadoWS);
				}
			} else {
				// A non-country division without a parent DTO is never sent.
				if (divGeoPolDTO.getDivisionGeoPoliticaPadreDTO() != null) {
					Boolean flagPerteneceEcuador = false;
					// Picks which codes decide the Ecuador membership. When the parent's root code
					// and the parent's own code are both at most two characters, the node's own
					// root code and own code are tested. Otherwise the parent's codes are tested.
					// Each tested code other than the parent's root code goes through
					// substring(0, 3), so it needs at least three characters.
					if (divGeoPolDTO.getDivisionGeoPoliticaPadreDTO()
							.getCodigoDivGeoPolRoot().length() <= 2
							&& ((DivisionGeoPoliticaID) divGeoPolDTO
									.getDivisionGeoPoliticaPadreDTO().getId())
									.getCodigoDivGeoPol().length() <= 2) {
						if (divGeoPolDTO.getCodigoDivGeoPolRoot()
								.substring(0, 3)
								.equalsIgnoreCase("ECU"))
							flagPerteneceEcuador = true;
						else if (((DivisionGeoPoliticaID) divGeoPolDTO.getId())
								.getCodigoDivGeoPol()
								.substring(0, 3)
								.equalsIgnoreCase("ECU"))
							flagPerteneceEcuador = true;
					} else {
						// regionMatches with ignoreCase returns false for a root code shorter than
						// three characters instead of throwing, unlike the substring calls around
						// it.
						if (divGeoPolDTO.getDivisionGeoPoliticaPadreDTO()
								.getCodigoDivGeoPolRoot()
								.regionMatches(true, 0, "ECU", 0, 3))
							flagPerteneceEcuador = true;
						else if (((DivisionGeoPoliticaID) divGeoPolDTO
								.getDivisionGeoPoliticaPadreDTO().getId())
								.getCodigoDivGeoPol()
								.substring(0, 3)
								.equalsIgnoreCase("ECU"))
							flagPerteneceEcuador = true;
					}

					// For non-Ecuador divisions nothing is sent, even though the type matched the
					// list above.
					if (flagPerteneceEcuador) {
						// The type is picked from getTipoDivGeoPol, compared ignoring case, and
						// not from the catalog code used in the list test.
						if (divGeoPolDTO
								.getTipoDivGeoPol()
								.equalsIgnoreCase(
										CorporativoMensajes
												.getInstancia()
												.getString(
														"ec.com.smx.corpv2.integracion.sistar.provincia"))) {
							codigoCatalogoTipo = Integer
									.parseInt(CorporativoMensajes
											.getInstancia()
											.getString(
													"ec.com.smx.corpv2.integracion.sistar.codProvincia"));
						} else if (divGeoPolDTO
								.getTipoDivGeoPol()
								.equalsIgnoreCase(
										CorporativoMensajes
												.getInstancia()
												.getString(
														"ec.com.smx.corpv2.integracion.sistar.canton"))) {
							codigoCatalogoTipo = Integer
									.parseInt(CorporativoMensajes
											.getInstancia()
											.getString(
													"ec.com.smx.corpv2.integracion.sistar.codCanton"));
						} else if (divGeoPolDTO
								.getTipoDivGeoPol()
								.equalsIgnoreCase(
										CorporativoMensajes
												.getInstancia()
												.getString(
														"ec.com.smx.corpv2.integracion.sistar.parroquia"))) {
							codigoCatalogoTipo = Integer
									.parseInt(CorporativoMensajes
											.getInstancia()
											.getString(
													"ec.com.smx.corpv2.integracion.sistar.codParroquia"));
						} else if (divGeoPolDTO
								.getTipoDivGeoPol()
								.equalsIgnoreCase(
										CorporativoMensajes
												.getInstancia()
												.getString(
														"ec.com.smx.corpv2.integracion.sistar.ciudad"))) {
							codigoCatalogoTipo = Integer
									.parseInt(CorporativoMensajes
											.getInstancia()
											.getString(
													"ec.com.smx.corpv2.integracion.sistar.codCiudad"));
						}

						// The state is turned into a flag: exactly "ACT" (case-sensitive) becomes
						// "1", and every other value becomes "0". Countries, above, send the raw
						// state instead.
						String resultadoWS = CorporativoFactory
								.getInstancia()
								.getCatalogosService()
								.llamarWebServiceIntegracionSistar(
										codigoCatalogoTipo,
										((DivisionGeoPoliticaID) divGeoPolDTO
												.getId()).getCodigoDivGeoPol(),
										divGeoPolDTO.getNombreDivGeoPol(),
										divGeoPolDTO.getEstado().equals("ACT") ? "1"
												: "0",
										divGeoPolDTO
												.getCodigoDivGeoPolPadre());
						CorporativoLogger.LOG.info(resultadoWS);
					}
				}
			}
		}
	}

	@Override
	public void actualizarDivGeoPol(DivisionGeoPoliticaDTO divGeoPolDTO,
			Collection<DivisionGeoPoliticaDTO> subDivGeoPol)
			throws CorporativoException {
		// Dynamic-property keys read from the DTOs. The caller must fill them with the previous
		// name, the previous state and a modified flag before calling.
		String modificado = "isModified";

		String nombreAnteriorDivGeoPol = "nomAntDivGeoPol";

		String estadoAnteriorDivGeoPol = "estadoAntDivGeoPol";

		Boolean cambioNombreDivGeoPol = Boolean.FALSE;
		Boolean cambioEstadoDivGeoPol = Boolean.FALSE;

		// A name that differs from the stored previous name counts as a change. So does a missing
		// previous value, because equals on an absent value returns false.
		if (!divGeoPolDTO.getNombreDivGeoPol().equals(
				divGeoPolDTO.getDynamicProperty(nombreAnteriorDivGeoPol))) {
			cambioNombreDivGeoPol = Boolean.TRUE;
		}
		if (!divGeoPolDTO.getEstado().equals(
				divGeoPolDTO.getDynamicProperty(estadoAnteriorDivGeoPol))) {
			cambioEstadoDivGeoPol = Boolean.TRUE;
		}

		// The integration call runs only on a name or state change, but the parent row is always
		// updated afterwards.
		if (cambioNombreDivGeoPol || cambioEstadoDivGeoPol)
			llamarIntegracionSistar(divGeoPolDTO);
		this.dataGestor.update(divGeoPolDTO);

		String nombreAnteriorSubDivGeoPol = "nomAntSubDivGeoPol";

		String estadoAnteriorSubDivGeoPol = "estadoAntSubDivGeoPol";

		Boolean cambioNombreSubDivGP = Boolean.FALSE;
		Boolean cambioEstadoSubDivGP = Boolean.FALSE;

		// A single probe DTO is reused for every child. Each pass overwrites only the code on its
		// id, so no filter from an earlier child carries over.
		DivisionGeoPoliticaDTO subdivGeoPolExiste = new DivisionGeoPoliticaDTO();
		for (DivisionGeoPoliticaDTO unaDivGeoPol : subDivGeoPol) {
			cambioNombreSubDivGP = Boolean.FALSE;
			cambioEstadoSubDivGP = Boolean.FALSE;

			((DivisionGeoPoliticaID) subdivGeoPolExiste.getId())
					.setCodigoDivGeoPol(((DivisionGeoPoliticaID) unaDivGeoPol
							.getId()).getCodigoDivGeoPol());

			// Existence is checked by division code alone, through the data service and not
			// through dataGestor.
			Boolean existe = CorporativoFactory.getInstancia()
					.getDataService().findExists(subdivGeoPolExiste);

			if (existe) {

				if (!unaDivGeoPol.getNombreDivGeoPol().equals(
						unaDivGeoPol.getDynamicProperty(nombreAnteriorSubDivGeoPol))) {
					cambioNombreSubDivGP = Boolean.TRUE;
				}
				if (!unaDivGeoPol.getEstado().equals(
						unaDivGeoPol.getDynamicProperty(estadoAnteriorSubDivGeoPol))) {
					cambioEstadoSubDivGP = Boolean.TRUE;
				}

				if (cambioNombreSubDivGP || cambioEstadoSubDivGP)
					llamarIntegracionSistar(unaDivGeoPol);

				// A child is written only when its isModified property is Boolean true; the cast
				// unboxes it, so the property has to hold a Boolean. An unmodified child can still
				// be sent to the integration service just above.
				if ((Boolean) unaDivGeoPol.getDynamicProperty(modificado)) {
					this.dataGestor.update(unaDivGeoPol);
				}
			} else {
				// Children not yet stored go through the same path as a new save: integration
				// first, then create, with every failure wrapped.
				guardarNuevoDivGeoPol(unaDivGeoPol);
			}
		}
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findPaises()
			throws CorporativoException {
		// Filters on country type and active state, so inactive countries are left out.
		DivisionGeoPoliticaDTO divPaises = new DivisionGeoPoliticaDTO();

		divPaises.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
		divPaises.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		divPaises.setOrderByField(OrderBy.orderAsc(camposOrdenacion));

		return this.dataGestor.findObjects(divPaises);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorPais(
			String codigoPais) throws CorporativoException {
		DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();

		divCiudades
				.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
		// An empty parent DTO is attached next to the root code filter. This finder, unlike the
		// others, has no null check on its argument.
		divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
		divCiudades.setCodigoDivGeoPolRoot(codigoPais);
		divCiudades.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		divCiudades.setOrderByField(OrderBy.orderAsc(camposOrdenacion));

		return this.dataGestor.findObjects(divCiudades);
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findProvinciasPorPais(
			String codigoPais) throws CorporativoException {
		// A null country code returns null rather than an empty collection, so callers must check
		// for null. No state filter is set, so inactive provinces are included.
		if (codigoPais != null) {
			DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
			divisionGeoPoliticaDTO.setCodigoDivGeoPolRoot(codigoPais);
			divisionGeoPoliticaDTO
					.setOrderByField(OrderBy.orderAsc(camposOrdenacion));
			divisionGeoPoliticaDTO
					.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA);
			return this.dataGestor.findObjects(divisionGeoPoliticaDTO);
		}

		return null;
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findCantonesPorProvincia(
			String codigoProvincia) throws CorporativoException {
		// Cantons are matched by parent code, not by root code. Null input returns null.
		if (codigoProvincia != null) {
			DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
			divisionGeoPoliticaDTO.setCodigoDivGeoPolPadre(codigoProvincia);
			divisionGeoPoliticaDTO
					.setOrderByField(OrderBy.orderAsc(camposOrdenacion));
			divisionGeoPoliticaDTO
					.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CANTON);
			return this.dataGestor.findObjects(divisionGeoPoliticaDTO);
		}

		return null;
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findParroquiasPorCanton(
			String codigoCanton) throws CorporativoException {
		if (codigoCanton != null) {
			DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
			divisionGeoPoliticaDTO.setCodigoDivGeoPolPadre(codigoCanton);
			divisionGeoPoliticaDTO
					.setOrderByField(OrderBy.orderAsc(camposOrdenacion));
			divisionGeoPoliticaDTO
					.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA);
			return this.dataGestor.findObjects(divisionGeoPoliticaDTO);
		}

		return null;
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findCiudadesPorProvincia(
			String codigoProvincia, String codigoPais)
			throws CorporativoException {
		// Both codes are required. Cities must match the province as parent and the country as
		// root, and if either code is null the result is null.
		if (codigoProvincia != null && codigoPais != null) {
			DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
			divCiudades
					.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
			divCiudades.setCodigoDivGeoPolPadre(codigoProvincia);
			divCiudades.setCodigoDivGeoPolRoot(codigoPais);
			divCiudades.setOrderByField(OrderBy.orderAsc(camposOrdenacion));
			return this.dataGestor.findObjects(divCiudades);
		}

		return null;
	}

	@Override
	public Collection<DivisionGeoPoliticaDTO> findSectoresPorCiudad(
			String codigoCiudad) throws CorporativoException {
		if (codigoCiudad != null) {
			DivisionGeoPoliticaDTO divSectores = new DivisionGeoPoliticaDTO();
			divSectores
					.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR);
			divSectores.setCodigoDivGeoPolPadre(codigoCiudad);
			divSectores.setOrderByField(OrderBy.orderAsc(camposOrdenacion));

			return this.dataGestor.findObjects(divSectores);
		}

		return null;
	}

	@Override
	public Boolean validarExisteCodigoDivisionGeopolitica(
			String codigoDivisionGeopolitica, String tipoDivisionGeopol)
			throws CorporativoException {

		// Delegates to the DAO, so the meaning of the type argument and the result come from its
		// query.
		return this.divisionGeoPoliticaDAO.existeDivisionGeopolitica(
				codigoDivisionGeopolitica, tipoDivisionGeopol);
	}

	public void setDivisionGeoPoliticaDAO(
			DivisionGeoPoliticaDAO divisionGeoPoliticaDAO) {
		this.divisionGeoPoliticaDAO = divisionGeoPoliticaDAO;
	}

	@Override
	public DivisionGeoPoliticaDTO findDivGeoPolPadre(String codigoDivGeoPol,
			String estado) throws CorporativoException {
		// Passes the code and the state straight to the DAO, which does the parent lookup.
		return this.divisionGeoPoliticaDAO.findDivGeoPolPadre(codigoDivGeoPol,
				estado);
	}

}
